package unnamed;

import android.os.Looper;

/**
 * Thread and state checks of the image-capture steps.
 */
public abstract class CaptureChecks {
    /** Throws unless called on the main thread. */
    public static void checkMainThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }

    /** Throws IllegalStateException with message unless condition holds. */
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
