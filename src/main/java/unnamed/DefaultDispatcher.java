/*
 * Runs delayed resumes and timeouts on one daemon timer thread, shared through INSTANCE, so every
 * delayed action runs on that thread rather than the caller's.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Shared delay source for dispatchers that cannot schedule delays themselves: one daemon thread
 * that waits out each delay.
 */
public final class DefaultDispatcher implements DelayedDispatcher {
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DefaultDispatcher");
        // As a daemon, the timer thread does not keep the process alive while delays are pending.
        thread.setDaemon(true);
        return thread;
    });

    private DefaultDispatcher() {
    }

    @Override
    public void scheduleResumeAfterDelay(long delayMillis, ResumeHandle resumeHandle) {
        // The handle is resumed with Unit once delayMillis has passed; nothing is returned that
        // could cancel it.
        this.timer.schedule(() -> resumeHandle.resumeWith(Unit.INSTANCE), delayMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public TimeoutHandle invokeOnTimeout(long delayMillis, Runnable runnable, Operator operator) {
        ScheduledFuture<?> future = this.timer.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
        // Disposing the handle cancels a run that has not started yet; false leaves an already
        // running runnable uninterrupted.
        return () -> future.cancel(false);
    }
}
