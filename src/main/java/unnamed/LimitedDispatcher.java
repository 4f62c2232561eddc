/*
 * Runs tasks on an underlying dispatcher while limiting how many of its workers drain this
 * dispatcher's own queue at the same time. dispatch queues the task and starts a worker only while
 * the running count is below parallelism. Each worker takes its first task from drainQueue, and
 * drainQueue gives the worker's slot back once the queue is empty. Delayed and timeout scheduling
 * is forwarded to a delegate.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import sun.misc.Unsafe;

public final class LimitedDispatcher extends BaseDispatcher implements DelayedDispatcher {
    public static final AtomicIntegerFieldUpdater runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class,
            "runningWorkers$volatile");
    /**
     * Memory offset of the running-worker field, used for volatile reads through Unsafe; the
     * updater above performs the atomic changes to the same field.
     */
    public static final long runningWorkersOffset;
    private volatile int runningWorkers$volatile;
    public final DelayedDispatcher delegate;
    public final BaseDispatcher dispatcher;
    public final int parallelism;
    public final TaskQueue taskQueue;
    public final Object queueLock;

    static {
        try {
            runningWorkersOffset = UnsafeHolder.UNSAFE.objectFieldOffset(LimitedDispatcher.class.getDeclaredField("runningWorkers$volatile"));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public LimitedDispatcher(BaseDispatcher dispatcher, int parallelism) {
        DelayedDispatcher delayedDispatcher;
        if (dispatcher instanceof DelayedDispatcher) {
            delayedDispatcher = (DelayedDispatcher) dispatcher;
        } else {
            delayedDispatcher = null;
        }
        // A dispatcher that cannot schedule delays itself falls back to DefaultDispatcher for
        // delayed work.
        this.delegate = delayedDispatcher == null ? DefaultDispatcher.INSTANCE : delayedDispatcher;
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        this.taskQueue = new TaskQueue();
        this.queueLock = new Object();
    }

    @Override
    public final void scheduleResumeAfterDelay(long delayMillis, ResumeHandle resumeHandle) {
        this.delegate.scheduleResumeAfterDelay(delayMillis, resumeHandle);
    }

    @Override
    public final TimeoutHandle invokeOnTimeout(long delayMillis, Runnable runnable, Operator operator) {
        return this.delegate.invokeOnTimeout(delayMillis, runnable, operator);
    }

    @Override
    public final void dispatch(Operator operator, Runnable runnable) {
        // The task is queued before the count is read. Even when no new worker starts, a running
        // worker's drainQueue loop can still find it.
        this.taskQueue.addLast(runnable);
        Unsafe unsafe = UnsafeHolder.UNSAFE;
        if (unsafe.getIntVolatile(this, runningWorkersOffset) < this.parallelism) {
            synchronized (this.queueLock) {
                // Rechecked under the lock so that two callers racing past the first check cannot
                // both start a worker beyond parallelism.
                if (unsafe.getIntVolatile(this, runningWorkersOffset) >= this.parallelism) {
                    return;
                }
                runningWorkersUpdater.incrementAndGet(this);
            }
            Runnable drainQueue = drainQueue();
            // Null means the queue was already emptied by another worker; drainQueue has then
            // returned the slot just taken.
            if (drainQueue != null) {
                WorkerRunnable worker = new WorkerRunnable(2, this, drainQueue, false);
                this.dispatcher.dispatch(this, worker);
            }
        }
    }

    @Override
    public final String toString() {
        // For example, it yields "<dispatcher>.limitedParallelism(4)" when parallelism is 4.
        return this.dispatcher + ".limitedParallelism(" + this.parallelism + ')';
    }

    public final Runnable drainQueue() {
        while (true) {
            Runnable runnable = (Runnable) this.taskQueue.removeFirst();
            if (runnable != null) {
                return runnable;
            }
            // The decrement and the size check share dispatch's lock, so the slot is given back
            // only if the queue is still empty. If a task arrived, the slot is taken again and the
            // loop retries.
            synchronized (this.queueLock) {
                runningWorkersUpdater.decrementAndGet(this);
                if (this.taskQueue.size() == 0) {
                    return null;
                }
                runningWorkersUpdater.incrementAndGet(this);
            }
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
