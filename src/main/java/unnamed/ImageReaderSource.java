package unnamed;

/**
 * An image reader that hands out its newest image.
 */
public interface ImageReaderSource {
    /**
     * Returns the newest image, or null when none is available.
     */
    ImageFrame acquireLatestImage();
}
