package unnamed;

/**
 * A dispatcher backed by threads that closing it releases.
 */
public abstract class ExecutorDispatcher extends BaseDispatcher implements AutoCloseable {
    @Override
    public abstract void close();
}
