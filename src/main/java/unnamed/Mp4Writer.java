package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what goes into an MP4 file: its tracks, each with the next free id, and its metadata.
 */
public final class Mp4Writer {
    public final TrackList trackList = new TrackList();
    public int nextTrackId;
    public final List<TrackEntry> tracks = new ArrayList<>();
    public final List<MetadataEntry> metadata = new ArrayList<>();

    public void addMetadata(MetadataEntry entry) {
        metadata.add(entry);
    }
}
