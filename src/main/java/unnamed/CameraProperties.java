package unnamed;

/**
 * A camera's static properties; implementations also read its characteristics as a
 * {@link CameraMetadataSource}.
 */
public interface CameraProperties {
}
