// Stand-in for the Flutter engine's Java API (io.flutter.plugin.platform.PlatformViewRegistry); no engine is bundled.
package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

/** The view factories plugins registered, by view type; whoever plays the engine creates views through them. */
public class PlatformViewRegistry {
    public final Map<String, PlatformViewFactory> factories = new HashMap<>();

    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }
}
