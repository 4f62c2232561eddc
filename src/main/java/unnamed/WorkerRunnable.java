package unnamed;

/**
 * A worker of a {@link LimitedDispatcher} (kind 2, the only kind): runs its first task, then keeps
 * taking queued ones until the queue is empty. The flag is not read by this kind.
 */
public final class WorkerRunnable implements Runnable {
    public final int kind;
    public final LimitedDispatcher owner;
    private Runnable task;

    public WorkerRunnable(int kind, LimitedDispatcher owner, Runnable task, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        int ran = 0;
        while (true) {
            try {
                this.task.run();
            } catch (Throwable t) {
                CloseUtils.handleException(EmptyOperator.INSTANCE, t);
            }
            Runnable next = this.owner.drainQueue();
            if (next == null) {
                return;
            }
            this.task = next;
            // After a batch the worker hands itself back to the underlying dispatcher, so other
            // work queued there gets a turn. It keeps its slot.
            if (++ran >= 16) {
                this.owner.dispatcher.dispatch(this.owner, this);
                return;
            }
        }
    }
}
