package unnamed;

/**
 * Turns one value into another.
 */
public interface ValueFunction {
    Object transform(Object value);
}
