package unnamed;

import java.util.List;

/**
 * A batch of photo items.
 */
public final class PhotoBatch {
    public final List items;

    public PhotoBatch(List items) {
        this.items = items;
    }
}
