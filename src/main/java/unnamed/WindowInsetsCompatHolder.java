package unnamed;

import android.view.WindowInsets;

/**
 * Window insets: the platform insets, when the builder made any, and the implementation that
 * answers for them.
 */
public final class WindowInsetsCompatHolder {
    public final WindowInsets platform;
    public final WindowInsetsHolder holder;

    public WindowInsetsCompatHolder(WindowInsets platform) {
        this.platform = platform;
        this.holder = new WindowInsetsHolder(this);
    }
}
