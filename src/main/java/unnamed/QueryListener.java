package unnamed;

/**
 * Hears the answer to a query.
 */
public interface QueryListener {
}
