package unnamed;

/**
 * Makes capture keys.
 */
public final class KeyFactory {
    private KeyFactory() {
    }

    public static CaptureKey keyOf(Class type) {
        return new CaptureKey(type);
    }
}
