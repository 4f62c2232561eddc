package unnamed;

import java.util.function.Function;

/**
 * A surface processor's GL side: the handler sets it up for a dynamic range; it stays enabled
 * until released.
 */
public final class Transport {
    public Function<DynamicRange, ?> handler;
    public boolean enabled = true;
}
