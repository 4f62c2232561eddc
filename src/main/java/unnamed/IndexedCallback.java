package unnamed;

/**
 * The instance manager's release callback. Kind 3 tells Dart, through the InstanceManagerApi
 * target, that the instance with the given identifier was collected.
 */
public final class IndexedCallback {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void accept(long identifier) {
        ((InstanceManagerApi) target).removeStrongReference(identifier, new ReplyCallback(null, 3));
    }
}
