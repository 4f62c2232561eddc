package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The saved state of a suspended function call; invokeSuspend re-enters the function.
 */
public abstract class SuspendContinuation extends ContinuationImpl {
    public SuspendContinuation(Continuation completion) {
        super(completion);
    }
}
