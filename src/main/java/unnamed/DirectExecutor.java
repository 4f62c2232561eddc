/*
 * Provides one lazily created shared Executor whose execute calls run before returning. Tasks
 * therefore finish before execute returns, and their exceptions reach the caller.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs each task immediately on the calling thread.
 */
public final class DirectExecutor implements Executor {
    public static volatile DirectExecutor instance;

    /**
     * Double-checked locking: the volatile read skips the lock once the instance is set, and the
     * recheck inside the lock stops two threads from creating separate instances.
     */
    public static DirectExecutor getInstance() {
        if (instance != null) return instance;
        synchronized (DirectExecutor.class) {
            if (instance == null) {
                instance = new DirectExecutor();
            }
            return instance;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
