package unnamed;

import java.util.function.Function;

/**
 * A surface-processing session: handler sets up its renderer for a dynamic range, and active tells
 * whether the session still runs.
 */
public final class Session {
    public final Function<DynamicRange, Object> handler;
    public volatile boolean active;

    public Session(Function<DynamicRange, Object> handler) {
        this.handler = handler;
    }
}
