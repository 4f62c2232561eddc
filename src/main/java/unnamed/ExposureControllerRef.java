package unnamed;

/**
 * A pending exposure change; complete(value) resolves it once the camera has settled.
 */
public class ExposureControllerRef extends ResolvableResult {
    public boolean complete(Object value) {
        return set(value);
    }
}
