package unnamed;

/**
 * Supplies the values a context config reads.
 */
public interface ValueProvider {
}
