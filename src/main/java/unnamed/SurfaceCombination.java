package unnamed;

import java.util.LinkedHashMap;

/**
 * A map filled in insertion order; build() hands out the finished map.
 */
public final class SurfaceCombination extends LinkedHashMap<Object, Object> {
    public SurfaceCombination build() {
        return this;
    }
}
