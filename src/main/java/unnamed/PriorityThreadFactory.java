package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes threads from the spec's base factory, named after the spec and numbered, that run at the
 * given Android thread priority.
 */
public final class PriorityThreadFactory implements ThreadFactory {
    public final int priority;
    public final NamedThreadSpec spec;
    private final AtomicInteger count = new AtomicInteger();

    public PriorityThreadFactory(int priority, NamedThreadSpec spec) {
        this.priority = priority;
        this.spec = spec;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = spec.base.newThread(() -> {
            Process.setThreadPriority(priority);
            runnable.run();
        });
        thread.setName(spec.name + "-" + count.getAndIncrement());
        return thread;
    }
}
