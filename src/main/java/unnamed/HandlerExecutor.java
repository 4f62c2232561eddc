/*
 * Adapts an Android Handler to the ScheduledExecutorService contract. Plain tasks are posted
 * straight to the handler. Every scheduled form wraps its work in a HandlerFuture that posts
 * itself at an absolute uptime taken from SystemClock.uptimeMillis(). The one volatile flag
 * decides whether new tasks are accepted and whether a repeating future re-posts itself, so
 * setting it also stops every repetition after its current run.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Scheduled executor that runs its tasks on a Handler's thread. Shutting it down only stops it
 * from taking tasks; the looper belongs to someone else and keeps running.
 */
public final class HandlerExecutor extends AbstractExecutorService implements ScheduledExecutorService {
    private final Handler handler;
    private volatile boolean shutdown;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // Both a set flag and a false result from Handler.post, which happens when the looper is
        // quitting, end in RejectedExecutionException instead of silently dropping the task.
        if (shutdown || !handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        // Executors.callable wraps the runnable with a null result, so both schedule forms share
        // the HandlerFuture path.
        return schedule(Executors.callable(command), delay, unit);
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        // A period of 0 marks a one-shot task; for example, a 2 SECONDS delay at uptime 10,000 ms
        // gives runAtMillis 12,000.
        HandlerFuture<V> future = new HandlerFuture<>(callable, SystemClock.uptimeMillis() + unit.toMillis(delay), 0);
        // Posting before returning makes a rejection reach the caller at once rather than after
        // scheduling.
        future.post();
        return future;
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        // A positive period selects fixed-rate repetition.
        HandlerFuture<Object> future = new HandlerFuture<>(Executors.callable(command),
                SystemClock.uptimeMillis() + unit.toMillis(initialDelay), unit.toMillis(period));
        future.post();
        return future;
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        // Negating the delay stores fixed-delay mode in the same field; a 500 ms delay is kept as
        // -500.
        HandlerFuture<Object> future = new HandlerFuture<>(Executors.callable(command),
                SystemClock.uptimeMillis() + unit.toMillis(initialDelay), -unit.toMillis(delay));
        future.post();
        return future;
    }

    @Override
    public void shutdown() {
        shutdown = true;
    }

    @Override
    public List<Runnable> shutdownNow() {
        shutdown = true;
        // Drops every callback and message still queued on this handler; queued tasks are not
        // tracked, so none can be returned.
        handler.removeCallbacksAndMessages(null);
        return Collections.emptyList();
    }

    @Override
    public boolean isShutdown() {
        return shutdown;
    }

    @Override
    public boolean isTerminated() {
        // Termination is reported as soon as the flag is set, without waiting for a running task.
        return shutdown;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        // Answers at once from the flag and never blocks for the timeout.
        return shutdown;
    }

    /**
     * A task posted to the handler at an uptime. A positive period repeats it at a fixed rate, a
     * negative one with a fixed delay after each run; cancelling removes the pending post.
     */
    private final class HandlerFuture<V> extends FutureTask<V> implements ScheduledFuture<V> {
        /**
         * Volatile because run rewrites it on the handler thread while getDelay may be read from
         * another thread.
         */
        private volatile long runAtMillis;
        private final long periodMillis;

        HandlerFuture(Callable<V> callable, long runAtMillis, long periodMillis) {
            super(callable);
            this.runAtMillis = runAtMillis;
            this.periodMillis = periodMillis;
        }

        void post() {
            // Uses the same rejection rule as execute, so a scheduled task fails when the executor
            // is flagged or the looper is quitting.
            if (shutdown || !handler.postAtTime(this, runAtMillis)) {
                throw new RejectedExecutionException(handler + " is shutting down");
            }
        }

        @Override
        public void run() {
            if (periodMillis == 0) {
                // A one-shot run completes the future once with the callable's result.
                super.run();
            } else if (runAndReset() && !shutdown) {
                // At a fixed rate, runAt 12,000 with period 1,000 becomes 13,000 however long the
                // run took; at a fixed delay, period -500 and a run ending at uptime 12,300 give
                // 12,300 + 500 = 12,800.
                runAtMillis = periodMillis > 0 ? runAtMillis + periodMillis : SystemClock.uptimeMillis() - periodMillis;
                handler.postAtTime(this, runAtMillis);
            }
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Removes the pending post first, so the handler no longer holds a cancelled future.
            handler.removeCallbacks(this);
            return super.cancel(mayInterruptIfRunning);
        }

        @Override
        public long getDelay(TimeUnit unit) {
            // Goes negative once the run time has passed.
            return unit.convert(runAtMillis - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        }

        @Override
        public int compareTo(Delayed other) {
            // Orders by remaining delay, so the future due soonest sorts first.
            return Long.compare(getDelay(TimeUnit.MILLISECONDS), other.getDelay(TimeUnit.MILLISECONDS));
        }
    }
}
