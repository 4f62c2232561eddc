package unnamed;

import android.util.Log;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/** Equality, hashing, index and message helpers shared by generated code. */
public abstract class CommonUtils {
    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static int hashCodeOf(Object value) {
        return Objects.hashCode(value);
    }

    /** Throws IndexOutOfBoundsException unless 0 <= index < size. */
    public static void checkElementIndex(int index, int size) {
        Objects.checkIndex(index, size);
    }

    public static String concat(String a, Object b, String c, String d) {
        return a + b + c + d;
    }

    /**
     * A failed kotlin.Result for error. Its callers have no callback to hand it to, so the error
     * is logged as well.
     */
    public static Object failure(Throwable error) {
        Log.w("CommonUtils", error.getMessage(), error);
        return ResultKt.createFailure(error);
    }
}
