/*
 * Builds an android.window.BackEvent, taking the swipe edge as the first argument and passing it
 * last to the platform constructor.
 */
package unnamed;

import android.window.BackEvent;

public abstract class BackEventUtil {
    public static void noOp() {
    }

    public static BackEvent createBackEvent(int edge, float touchX, float touchY, float progress) {
        return new BackEvent(touchX, touchY, progress, edge);
    }
}
