package unnamed;

/**
 * A callback given one value; those that produce nothing return null.
 */
public interface ValueCallback {
    Object call(Object value);
}
