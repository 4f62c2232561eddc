package unnamed;

/**
 * A coroutine that runs a block on behalf of a caller's continuation.
 */
public abstract class ScopedCoroutineBase extends CoroutineBase {
    public ScopedCoroutineBase(Operator context, boolean active) {
        super(context, active);
    }

    public abstract boolean isReusable();
}
