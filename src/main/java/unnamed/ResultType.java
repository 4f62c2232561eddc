package unnamed;

/**
 * The outcome of opening a camera.
 */
public interface ResultType {
}
