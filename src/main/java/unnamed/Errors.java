package unnamed;

import android.util.Log;

/** Failure and report helpers. */
public abstract class Errors {
    /** Throws IllegalStateException with message (Kotlin's error()). */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Logs a problem code that the caller answers by returning. */
    public static void report(String code) {
        Log.w("Errors", code);
    }

    public static void flush() {
        System.out.flush();
    }
}
