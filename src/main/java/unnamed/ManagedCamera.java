package unnamed;

/**
 * A camera held by the registry; release() closes it and returns a future that completes once
 * it is closed.
 */
public interface ManagedCamera {
    PendingFuture release();
}
