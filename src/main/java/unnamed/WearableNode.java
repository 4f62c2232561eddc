package unnamed;

/**
 * A call queued for the wearable host service while it was not yet bound.
 */
public final class WearableNode {
    public final WearableOperation operation;

    public WearableNode(WearableOperation operation) {
        this.operation = operation;
    }
}
