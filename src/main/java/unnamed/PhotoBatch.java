package unnamed;

import java.util.List;

/**
 * A batch of photo items (b).
 */
public final class PhotoBatch {
    public final List b;

    public PhotoBatch(List b) {
        this.b = b;
    }
}
