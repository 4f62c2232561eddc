package unnamed;

/**
 * A handler run when what it watches completes; onFailure gets the failure cause, or null.
 */
public abstract class Cancellable {
    /** Whether the handler also runs on cancellation. */
    public abstract boolean isCancellable();

    public abstract void onFailure(Throwable cause);
}
