package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Maps built from ObjectPair entries; as an instance, the function computeIfAbsent uses to
 * create a new, empty map for a key (kind 1, the user scripts of one WebView).
 */
public final class MapFactory implements Function<Object, Map> {
    public final int kind;

    public MapFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Map apply(Object key) {
        return new LinkedHashMap();
    }

    /** A map of first to second in the pairs' order; a later pair wins for a repeated key. */
    public static Map mapOf(ObjectPair[] pairs) {
        Map map = new LinkedHashMap(pairs.length);
        for (ObjectPair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
