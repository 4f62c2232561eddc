package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The workarounds (quirks) this device needs, keyed by quirk class; a quirk absent from the map
 * does not apply. No device rule is known here, so every device takes the general path.
 */
public abstract class DeviceQuirks {
    public static final Map<Class<?>, Object> quirks = new HashMap<>();
}
