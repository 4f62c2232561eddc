/*
 * A settable future. set, setException and cancel all go through complete, which takes the object
 * lock, records the first outcome, wakes threads blocked in get and takes the pending listeners.
 * Those listeners run after the lock is released. A listener added after completion runs at once
 * from the adding thread, but it is still posted through its own executor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed from outside: the first set, setException or cancel wins, and listeners run
 * once on their executors after that.
 */
public class ResolvableResult implements PendingFuture {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private boolean cancelled;
    private Object value;
    private Throwable error;

    public boolean set(Object value) {
        return complete(value, null, false);
    }

    public boolean setException(Throwable error) {
        return complete(null, error, false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(null, null, true);
    }

    /**
     * Returns false once done, so later calls change nothing: set(1) followed by cancel(true)
     * keeps value 1, and the cancel returns false.
     */
    private boolean complete(Object value, Throwable error, boolean cancel) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            this.done = true;
            this.value = value;
            this.error = error;
            this.cancelled = cancel;
            // Listeners are copied and cleared under the lock but run outside it, so listener code
            // never executes while this object's lock is held.
            toRun = new ArrayList<>(listeners);
            listeners.clear();
            notifyAll();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Wrapping the listener means complete's loop only hands each listener to its executor;
        // where and when the listener actually runs is up to that executor.
        Runnable posted = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(posted);
                return;
            }
        }
        posted.run();
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once, so wakeups before completion don't extend the total wait. A
        // timeout of 0 throws TimeoutException at once unless the future is already done.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    /**
     * Cancellation is checked first, because cancel stores null for both value and error.
     */
    private Object result() throws ExecutionException {
        if (cancelled) {
            throw new CancellationException("Task was cancelled.");
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return value;
    }
}
