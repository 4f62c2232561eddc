/*
 * A single shared dispatcher that reports itself as Dispatchers.IO and forwards every task to a
 * parallelism-limited view of UnboundedScheduler, created once at class load; execute uses the
 * empty context and close always throws.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class IoDispatcher extends ExecutorDispatcher implements Executor
{
    public static final IoDispatcher INSTANCE = new IoDispatcher();
    public static final BaseDispatcher dispatcher;

    static {
        final UnboundedScheduler scheduler = UnboundedScheduler.INSTANCE;
        // With 8 processors the default passed to systemProp is 64; with 96 processors it is 96.
        final int processors = Processors.AVAILABLE;
        // at least 64 threads, or one per processor when there are more
        dispatcher = scheduler.limitedParallelism(AdapterFactory.systemProp(64 >= processors ? 64 : processors, "kotlinx.coroutines.io.parallelism", 12));
    }

    @Override
    public final void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public final void execute(final Runnable runnable) {
        this.dispatch(EmptyOperator.INSTANCE, runnable);
    }

    @Override
    public final void dispatch(final Operator operator, final Runnable runnable) {
        IoDispatcher.dispatcher.dispatch(operator, runnable);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

    @Override
    public final BaseDispatcher limitedParallelism(final int n) {
        // Built on the shared scheduler, not on the limited dispatcher above.
        return UnboundedScheduler.INSTANCE.limitedParallelism(n);
    }
}
