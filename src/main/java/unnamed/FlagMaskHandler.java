package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/** Makes a view see zero insets of the given WindowInsets.Type bits; other insets pass through. */
public final class FlagMaskHandler implements View.OnApplyWindowInsetsListener {
    public final int typeMask;

    public FlagMaskHandler(int typeMask) {
        this.typeMask = typeMask;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        WindowInsets.Builder builder = new WindowInsets.Builder(insets);
        for (int type = 1; type != 0 && type <= typeMask; type <<= 1) {
            if ((typeMask & type) != 0) {
                builder.setInsets(type, Insets.NONE);
            }
        }
        return view.onApplyWindowInsets(builder.build());
    }
}
