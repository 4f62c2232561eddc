package unnamed;

/**
 * A camera component and the config it was built with (a {@link CameraConfig}).
 */
public final class CameraComponent {
    public final Object config;

    public CameraComponent(Object config) {
        this.config = config;
    }
}
