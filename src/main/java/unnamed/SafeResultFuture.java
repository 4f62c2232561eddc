package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The future side of a {@link ResultFuture} completer. Its result lives in an inner
 * ResolvableResult, so callers can read it but only the completer (or fail) can set it.
 */
public final class SafeResultFuture implements PendingFuture {
    public final ResultFuture completer;
    final ResolvableResult delegate = new ResolvableResult();

    public SafeResultFuture(ResultFuture completer) {
        this.completer = completer;
    }

    /** Fails the future when the completer could not be attached. */
    public boolean fail(Throwable error) {
        return delegate.setException(error);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = delegate.cancel(mayInterruptIfRunning);
        // The completer's cancellation future tells its producer to stop.
        if (cancelled && completer != null && completer.cancellationFuture != null) {
            completer.cancellationFuture.set(null);
        }
        return cancelled;
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public String toString() {
        return "SafeResultFuture[" + (completer != null ? completer.tag : null) + "]";
    }
}
