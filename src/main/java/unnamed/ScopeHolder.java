package unnamed;

/**
 * Holds the coroutine scope a data store runs its updates in.
 */
public final class ScopeHolder {
    public final CoroutineBase scope;

    public ScopeHolder(CoroutineBase scope) {
        this.scope = scope;
    }
}
