package unnamed;

import android.util.Log;

/**
 * Reports an error that the caller recovers from.
 */
public abstract class ErrorReporter {
    public static void report(Throwable error) {
        Log.e("ErrorReporter", "Operation failed", error);
    }
}
