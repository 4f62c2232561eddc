package unnamed;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

/** Checks, equality and result-state helpers shared by the coroutine and value classes. */
public abstract class CoroutineResults {
    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static int hashCodeOf(Object value) {
        return Objects.hashCode(value);
    }

    public static int hashOf(Object value) {
        return Objects.hashCode(value);
    }

    public static void check(boolean value) {
        if (!value) {
            throw new IllegalStateException("Check failed.");
        }
    }

    public static void checkState(boolean value) {
        if (!value) {
            throw new IllegalStateException("Check failed.");
        }
    }

    /**
     * Throws ClassCastException unless callback is null, a Kotlin function of that arity, or (for
     * arity 1) the project's Java Transformer; Kotlin's own check would refuse the Java callbacks.
     */
    public static void checkFunctionArity(int arity, Object callback) {
        if (callback != null && !(arity == 1 && callback instanceof Transformer) && !TypeIntrinsics.isFunctionOfArity(callback, arity)) {
            TypeIntrinsics.throwCce(callback, "kotlin.jvm.functions.Function" + arity);
        }
    }

    public static void checkArity(int arity, Object callback) {
        checkFunctionArity(arity, callback);
    }

    /** A completed-with-exception state becomes a failed Result; any other state is the value. */
    public static Object recoverResult(Object state) {
        return state instanceof ThrowableResult ? ResultKt.createFailure(((ThrowableResult) state).exception) : state;
    }

    public static Object unwrap(Object state) {
        return recoverResult(state);
    }
}
