package unnamed;

/**
 * The camera characteristics a {@link Source} exposes.
 */
public interface Characteristics {
}
