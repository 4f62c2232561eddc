package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * A task completed when made: kind 0 succeeded with value, kind 1 failed with value as the cause.
 * Listeners run at once on their executor.
 */
public final class TaskSource implements PendingTask, PendingFuture {
    private final int kind;
    private final Object value;

    public TaskSource(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
    }

    @Override
    public Object get() throws ExecutionException {
        if (kind == 1) {
            throw new ExecutionException((Throwable) value);
        }
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws ExecutionException {
        return get();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }
}
