package unnamed;

import java.util.ArrayList;

/**
 * The tracks of a muxed file, kept sorted.
 */
public final class TrackList {
    public final ArrayList<TrackEntry> entries = new ArrayList<>();
}
