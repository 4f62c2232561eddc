package unnamed;

import java.util.Map;

/**
 * Applies an options snapshot to the camera's requests, tagging them with tags.
 */
public interface OptionsApplier {
    void applyTo(Snapshot options, Map tags);
}
