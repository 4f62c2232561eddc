package unnamed;

/**
 * Dispatcher that runs a context's tasks on threads of its choosing.
 */
public abstract class BaseDispatcher extends ProcessorDispatcher {
    public abstract void dispatch(Operator operator, Runnable runnable);

    /** A view of this dispatcher that runs at most parallelism tasks at once. */
    public BaseDispatcher limitedParallelism(int parallelism) {
        return new LimitedDispatcher(this, parallelism);
    }
}
