/*
 * Continuation object for a suspended call to SuspendingSource.await: it keeps that call's flag,
 * spilled state, latest result and state counter, and resuming it re-enters await with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class AwaitContinuation extends SuspendContinuation
{
    public boolean flag;
    public SpilledState delegate;
    public Object result;
    public int state;
    public final SuspendingSource owner;

    public AwaitContinuation(final SuspendingSource owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.await(false, this);
    }
}
