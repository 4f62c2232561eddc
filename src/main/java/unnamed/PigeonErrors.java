package unnamed;

import android.util.Log;

import kotlin.ResultKt;

/** Error helpers of the Pigeon channel code. */
public final class PigeonErrors {
    public static String concat(String first, Object second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /**
     * A failed kotlin.Result for error. Its callers have no callback to hand it to, so the error
     * is logged as well.
     */
    public static Object report(Throwable error) {
        Log.w("PigeonErrors", error.getMessage(), error);
        return ResultKt.createFailure(error);
    }

    public static Object failure(Throwable error) {
        return report(error);
    }

    public static Object reportFailure(Throwable error) {
        return report(error);
    }

    /** The zero-based index of a one-based camera state number. */
    public static int stateIndex(int state) {
        return state - 1;
    }

    public static int ordinal(Object state) {
        return (Integer) state - 1;
    }

    /** The state number as text; the states have no names here. */
    public static String name(Object state) {
        return String.valueOf(state);
    }

    /** The selector a build fixes; here the value asked for. */
    public static int choose(int selector) {
        return selector;
    }
}
