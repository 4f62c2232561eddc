package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the images a reader delivers and counts them.
 */
public final class FrameCollector {
    public final Object lock = new Object();
    public int imageCount;
    public final List<ImageFrame> frames = new ArrayList<>();

    /**
     * Takes the reader's newest image, if any, into the collected frames.
     */
    public void handleImage(ImageReaderSource reader) {
        ImageFrame frame = reader.acquireLatestImage();
        if (frame != null) {
            synchronized (lock) {
                frames.add(frame);
            }
        }
    }
}
