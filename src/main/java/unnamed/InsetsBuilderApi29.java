package unnamed;

import android.view.WindowInsets;

/**
 * Builds window insets through the platform builder (API 29 and up).
 */
public class InsetsBuilderApi29 extends InsetsBuilderLegacy {
    public final WindowInsets.Builder platformBuilder = new WindowInsets.Builder();

    @Override
    public WindowInsetsCompatHolder build() {
        return new WindowInsetsCompatHolder(platformBuilder.build());
    }
}
