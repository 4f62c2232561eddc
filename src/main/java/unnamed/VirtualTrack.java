/*
 * Playback wrapper over a source that gets its own identity and shifts the wrapped source's local
 * time by a mutable offset before normalizing it.
 */
package unnamed;

import java.util.UUID;

public final class VirtualTrack extends PlaybackBase {
    public final String virtualId;
    public int offset;

    public VirtualTrack(Source source) {
        super(source);
        // The random UUID makes each instance's id distinct, even for wrappers of the same source.
        this.virtualId = "virtual-" + source.getId() + "-" + UUID.randomUUID().toString();
    }

    @Override
    public final int getStartTime() {
        return toLocalTime(0);
    }

    @Override
    public final String getId() {
        return virtualId;
    }

    @Override
    public final int toLocalTime(int value) {
        return MathUtil.normalize(base.toLocalTime(value) - this.offset);
    }
}
