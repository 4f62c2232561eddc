package unnamed;

import android.os.Looper;

/** State checks with a message. */
public abstract class StateChecks {
    /** Throws IllegalStateException with message unless condition holds. */
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }
}
