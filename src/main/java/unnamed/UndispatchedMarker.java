package unnamed;

/**
 * Marks a context whose coroutine was started undispatched; the marker is its own key.
 */
public final class UndispatchedMarker extends Response implements Request {
    public static final UndispatchedMarker INSTANCE = new UndispatchedMarker();

    private UndispatchedMarker() {
    }

    @Override
    public Request getKey() {
        return this;
    }
}
