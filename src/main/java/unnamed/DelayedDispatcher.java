package unnamed;

/**
 * A dispatcher that can also resume or run something after a delay, in milliseconds.
 */
public interface DelayedDispatcher {
    void scheduleResumeAfterDelay(long delayMillis, ResumeHandle resumeHandle);

    TimeoutHandle invokeOnTimeout(long delayMillis, Runnable runnable, Operator operator);
}
