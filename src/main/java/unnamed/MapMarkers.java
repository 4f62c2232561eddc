package unnamed;

/**
 * Marker stored in a map slot whose entry was removed.
 */
public abstract class MapMarkers {
    public static final Object DELETED = new Object();
}
