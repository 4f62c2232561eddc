package unnamed;

import java.util.Map;

/**
 * Records which surface each output of a created session uses.
 */
public abstract class SurfaceConfigurator {
    public static SurfaceCombination configure(Map surfaceMap, GraphConfig config) {
        SurfaceCombination combination = new SurfaceCombination();
        combination.putAll(surfaceMap);
        return combination.build();
    }
}
