package unnamed;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function3;

/**
 * Turns an awaited job's result into the select clause's value: (job, param, result); a failure
 * is thrown.
 */
public final class OnAwaitResult implements Function3 {
    public static final OnAwaitResult INSTANCE = new OnAwaitResult();

    private OnAwaitResult() {
    }

    @Override
    public Object invoke(Object job, Object param, Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
