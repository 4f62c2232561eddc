package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Dispatcher that starts as many daemon threads as tasks need; callers bound it with
 * limitedParallelism.
 */
public final class UnboundedScheduler extends BaseDispatcher {
    public static final UnboundedScheduler INSTANCE = new UnboundedScheduler();

    private final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "UnboundedScheduler");
        thread.setDaemon(true);
        return thread;
    });

    private UnboundedScheduler() {
    }

    @Override
    public void dispatch(Operator operator, Runnable runnable) {
        this.pool.execute(runnable);
    }
}
