package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

/** The shared empty read-only map of kotlin.collections. */
public abstract class EmptyMapHolder {
    public static final Map INSTANCE = MapsKt.emptyMap();
}
