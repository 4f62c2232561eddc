package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function3;

/**
 * Registers a select waiter with an awaited job: (job, waiter, param). The waiter is resumed with
 * the job's result, at once if the job has completed.
 */
public final class OnAwaitRegistration implements Function3 {
    public static final OnAwaitRegistration INSTANCE = new OnAwaitRegistration();

    private OnAwaitRegistration() {
    }

    @Override
    public Object invoke(Object job, Object waiter, Object param) {
        Continuation continuation = (Continuation) waiter;
        try {
            Object value = ((CoroutineBase) job).awaitInternal(continuation);
            if (value != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                continuation.resumeWith(value);
            }
        } catch (Throwable t) {
            continuation.resumeWith(ResultKt.createFailure(t));
        }
        return Unit.INSTANCE;
    }
}
