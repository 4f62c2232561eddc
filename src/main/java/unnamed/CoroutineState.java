package unnamed;

import java.util.Iterator;

public final class CoroutineState extends SuspendContinuation {
    public final IteratingTask this$0;

    public Object result;
    public int label;
    public Iterator<?> iterator;
    public String key;
    public ChannelItem cursor;
    public ItemCursor cursor$1;

    public CoroutineState(IteratingTask core, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = core;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks this call to iterate as a resumption. The saved state
        // travels in this object's fields, so the other arguments are null.
        this.label |= Integer.MIN_VALUE;
        return this$0.iterate(null, null, this);
    }
}
