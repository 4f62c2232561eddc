package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * A base thread factory and the name its threads are given.
 */
public final class NamedThreadSpec {
    public final ThreadFactory base;
    public final String name;

    public NamedThreadSpec(ThreadFactory base, String name) {
        this.base = base;
        this.name = name;
    }
}
