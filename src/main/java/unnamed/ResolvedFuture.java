package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * A future that already holds its value; listeners run at once on their executors.
 */
public final class ResolvedFuture implements PendingFuture {
    public static final ResolvedFuture NULL_RESULT = new ResolvedFuture(null);

    private final Object value;

    public ResolvedFuture(Object value) {
        this.value = value;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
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

    @Override
    public Object get() {
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        return value;
    }

    @Override
    public String toString() {
        return "ResolvedFuture[" + value + "]";
    }
}
