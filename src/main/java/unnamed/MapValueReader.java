package unnamed;

/**
 * Marker stored in a map slot whose entry was removed.
 */
public abstract class MapValueReader {
    public static final Object DELETED = new Object();
}
