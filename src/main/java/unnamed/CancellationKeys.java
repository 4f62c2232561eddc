package unnamed;

/**
 * The key a job is held under in a context.
 */
public final class CancellationKeys implements Request {
    public static final CancellationKeys INSTANCE = new CancellationKeys();

    private CancellationKeys() {
    }
}
