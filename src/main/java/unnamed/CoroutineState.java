/*
 * Saved state for a suspended iterate call on an IteratingTask; its fields keep the iterator, key
 * and cursors across suspensions.
 */
package unnamed;

import java.util.Iterator;

public final class CoroutineState extends SuspendContinuation {
    public final IteratingTask owner;

    public Object result;
    public int label;
    public Iterator<?> iterator;
    public String key;
    public ChannelItem cursor;
    public ItemCursor itemCursor;

    public CoroutineState(IteratingTask core, SuspendContinuation continuation) {
        super(continuation);
        this.owner = core;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set, then iterate is called again with this object and null for its
        // first two arguments.
        this.label |= Integer.MIN_VALUE;
        return owner.iterate(null, null, this);
    }
}
