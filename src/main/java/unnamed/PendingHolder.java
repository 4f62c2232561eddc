package unnamed;

/**
 * Holds the one request waiting for its result, or null.
 */
public final class PendingHolder {
    public PendingRequest pendingRequest;
}
