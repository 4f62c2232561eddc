package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Session output settings: HIGH_SPEED marks a constrained high-speed session, DEFAULT is the
 * empty setting map.
 */
public final class OutputConfig {
    public static final OutputConfig HIGH_SPEED = new OutputConfig("HIGH_SPEED");
    public static final Map DEFAULT = Collections.emptyMap();

    public final String name;

    private OutputConfig(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
