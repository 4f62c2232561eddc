package unnamed;

/**
 * Transitions run together: pendingCount of them have not ended yet, and started is set once the
 * first has begun.
 */
public abstract class TransitionGroup {
    public int pendingCount;
    public boolean started;

    public abstract void onStarted();

    public abstract void onFinished();
}
