package unnamed;

/**
 * Handles one optional feature.
 */
public interface FeatureHandler {
}
