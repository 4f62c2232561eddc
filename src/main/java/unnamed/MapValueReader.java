package unnamed;

/**
 * Marker stored in a map slot whose entry was removed.
 */
public final class MapValueReader {
    public static final Object DELETED = new Object();

    private MapValueReader() {
    }
}
