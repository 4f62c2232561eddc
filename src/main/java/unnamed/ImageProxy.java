package unnamed;

/**
 * A captured image that must be closed once it is no longer used.
 */
public interface ImageProxy {
    void close();
}
