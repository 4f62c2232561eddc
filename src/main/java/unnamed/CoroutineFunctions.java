package unnamed;

import java.util.Map;

/** Typed reads of Dart-side map values. */
public abstract class CoroutineFunctions {
    /** The number under key as an int, or -1 (unknown) when it is missing or not a number. */
    public static int intValue(Map map, String key) {
        Object value = map.get(key);
        return value instanceof Number ? ((Number) value).intValue() : -1;
    }

    /** The number under key as a long, or -1 (unknown) when it is missing or not a number. */
    public static long longValue(Map map, String key) {
        Object value = map.get(key);
        return value instanceof Number ? ((Number) value).longValue() : -1L;
    }

    /**
     * Suspending: the suspend transform applied to first and second. A ZipContinuation whose
     * label has the sign bit set resumes a suspended call, and its result is the answer.
     */
    public static Object zip(Object first, Object second, Object transform, kotlin.coroutines.Continuation continuation) {
        ZipContinuation state;
        if (continuation instanceof ZipContinuation && (((ZipContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (ZipContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ZipContinuation(continuation);
        }
        if (state.label == 0) {
            state.label = 1;
            return ((kotlin.jvm.functions.Function3) transform).invoke(first, second, state);
        }
        kotlin.ResultKt.throwOnFailure(state.result);
        return state.result;
    }
}
