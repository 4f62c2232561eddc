package unnamed;

/**
 * An opened camera, as handed to a {@link CameraCallback}.
 */
public interface CameraHandle {
}
