package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Maps built from ObjectPair entries. */
public abstract class MapHelpers {
    /** A map of first to second in the pairs' order; a later pair wins for a repeated key. */
    public static Map mapOf(ObjectPair[] pairs) {
        Map map = new LinkedHashMap(pairs.length);
        for (ObjectPair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
