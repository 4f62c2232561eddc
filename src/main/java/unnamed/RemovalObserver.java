package unnamed;

/**
 * Told when a node is unlinked from the list it walks, so it can step past it.
 */
public abstract class RemovalObserver {
    public abstract void onNodeRemoved(LinkedEntry node);
}
