package unnamed;

import java.util.LinkedHashMap;

/**
 * A map filled in insertion order; build() hands out the finished map.
 */
public final class MapBuilder extends LinkedHashMap<Object, Object> {
    public MapBuilder build() {
        return this;
    }
}
