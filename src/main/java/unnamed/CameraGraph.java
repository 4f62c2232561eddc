package unnamed;

/**
 * A camera's graph of streams and outputs.
 */
public interface CameraGraph {
}
