/*
 * Saved state for a suspended zip call: its last result, its label and a Throwable.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ZipContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public Throwable exception;

    public ZipContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set, then zip is called again with this object and null for its other
        // three arguments.
        this.label |= Integer.MIN_VALUE;
        return CoroutineFunctions.zip(null, null, null, this);
    }
}
