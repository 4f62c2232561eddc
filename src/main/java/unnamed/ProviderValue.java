package unnamed;

/**
 * A value handed back by a provider. Kind 24 is a script run in an isolated world: the result
 * goes once to the waiting callback carried by the listener (second), while the world (first)
 * stays referenced until then.
 */
public final class ProviderValue {
    public final int kind;
    public final Object first;
    public final Object second;
    public boolean delivered;

    public ProviderValue(int kind, Object first, Object second, boolean delivered) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.delivered = delivered;
    }

    public void deliver(Object result) {
        if (delivered) {
            return;
        }
        delivered = true;
        ((ReplyCallback) ((ProgressListener) second).target).invoke(result);
    }
}
