package unnamed;

/**
 * Base of an entry record.
 */
public class BaseEntry {
}
