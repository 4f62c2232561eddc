/*
 * Read-only view of a SnapshotBuilder. The three lists are unmodifiable views, so later changes
 * made through the builder's lists still show here; the timestamp is copied.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ImmutableSnapshot {

    public ImmutableSnapshot(SnapshotBuilder builder) {
        this.items = Collections.unmodifiableList(builder.items);
        this.tags = Collections.unmodifiableList(builder.tags);
        this.labels = Collections.unmodifiableList(builder.labels);
        this.timestamp = builder.timestamp;
    }

    public final long timestamp;
    public final List items;
    public final List tags;
    public final List labels;
}
