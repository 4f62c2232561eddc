package unnamed;

import java.util.function.Function;

/**
 * A surface-processing session: handler sets up its renderer for a dynamic range, and active tells
 * whether the session still runs.
 */
public final class Session {
    public final Function<ItemQuery, Object> handler;
    public volatile boolean active;

    public Session(Function<ItemQuery, Object> handler) {
        this.handler = handler;
    }
}
