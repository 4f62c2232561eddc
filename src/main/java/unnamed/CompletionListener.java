package unnamed;

/**
 * Told that a task completed, or was cancelled.
 */
public interface CompletionListener {
    void onComplete(ListenableTask task);
}
