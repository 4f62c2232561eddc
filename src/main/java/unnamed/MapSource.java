package unnamed;

/**
 * A source of maps.
 */
public interface MapSource {
}
