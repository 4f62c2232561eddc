package unnamed;

/**
 * Marks a context whose coroutine was started undispatched; the marker is its own key.
 */
public final class CoroutineDispatchers extends Response implements Request {
    public static final CoroutineDispatchers DEFAULT = new CoroutineDispatchers();

    private CoroutineDispatchers() {
    }

    @Override
    public Request getKey() {
        return this;
    }
}
