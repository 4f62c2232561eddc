package unnamed;

/**
 * A camera's information; implementations also read its characteristics as a
 * {@link CharacteristicsReader}.
 */
public interface CameraInfoSource {
}
