package unnamed;

/**
 * Something closable that wraps a platform object, which it hands out by type.
 */
public interface Scope {
    void close();

    /** The wrapped object of the given type, or null when it wraps none of that type. */
    Object getNativeObject(ClassRef type);
}
