package unnamed;

import java.util.Comparator;

/**
 * Orders entries by index; kind 1 orders muxer track entries by track id.
 */
public final class IndexComparator implements Comparator<Object> {
    public final int kind;

    public IndexComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(((TrackEntry) a).id, ((TrackEntry) b).id);
    }
}
