package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The default thread factory and named specs over it.
 */
public abstract class ThreadFactories {
    public static final ThreadFactory DEFAULT = Executors.defaultThreadFactory();

    public static NamedThreadSpec named(ThreadFactory base, String name) {
        return new NamedThreadSpec(base, name);
    }
}
