package unnamed;

import android.view.View;

/** Window-insets helpers for plugin views. */
public abstract class ViewUtils {
    /** Installs the listener and asks for the insets again, so it applies at once. */
    public static void attach(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
        view.requestApplyInsets();
    }
}
