package unnamed;

import java.util.concurrent.Executor;

/**
 * A task as its callers see it: the future behind it, and listeners told once it completes or is
 * cancelled.
 */
public interface ListenableTask {
    PendingTask getTask();

    void addOnCompleteListener(Executor executor, CompletionListener listener);

    void addOnCanceledListener(CompletionListener listener);
}
