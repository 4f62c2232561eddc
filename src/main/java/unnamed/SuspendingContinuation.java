/*
 * Continuation that stores the incoming result and re-enters SuspendingTask.execute with itself,
 * returning whatever execute returns.
 */
package unnamed;

import java.util.ArrayList;

public final class SuspendingContinuation extends ContinuationBase {
    public ArrayList items;
    public ArrayList results;
    public Object result;
    public int label;
    public final SuspendingTask owner;

    public SuspendingContinuation(SuspendingTask owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, so execute sees this continuation
        // with that bit set.
        this.label |= Integer.MIN_VALUE;
        Object object = this.owner.execute(this);
        return object;
    }
}
