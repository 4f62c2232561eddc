package unnamed;

/**
 * Completer of a {@link SafeResultFuture}: tag names the operation, future is the future it
 * completes, and cancellationFuture is completed when that future is cancelled.
 */
public final class ResultFuture implements ConfigureResultSink {
    public Object tag;
    public SafeResultFuture future;
    public ResolvableResult cancellationFuture;

    @Override
    public boolean set(Object value) {
        return future != null && future.delegate.set(value);
    }

    @Override
    public boolean setException(Throwable error) {
        return future != null && future.delegate.setException(error);
    }
}
