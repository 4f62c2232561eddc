package unnamed;

/**
 * Checks requested stream use cases against the ones the camera lists.
 */
public final class StreamUseCaseChecker {
    public final CameraProperties cameraProperties;

    public StreamUseCaseChecker(CameraProperties cameraProperties) {
        this.cameraProperties = cameraProperties;
    }
}
