package unnamed;

/**
 * Counts the gates still open; when the last one closes and it is not stopped, a job is launched
 * in scope that calls onAllReleased. lock guards the count, the flag and the job.
 */
public abstract class ToggleCoordinator {
    public final Object lock = new Object();
    public int pendingCount;
    public boolean stopped;
    public Object scope;
    public Object job;

    public abstract void onAllReleased();
}
