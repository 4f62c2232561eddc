/*
 * Each call wraps the class in a new CaptureKey.
 */
package unnamed;

/**
 * Makes capture keys.
 */
public abstract class KeyFactory {
    public static CaptureKey keyOf(Class type) {
        return new CaptureKey(type);
    }
}
