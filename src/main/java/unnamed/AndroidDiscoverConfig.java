package unnamed;

/**
 * Android-only options of a BLE service discovery; it has no options yet, so every instance is
 * equal.
 */
public final class AndroidDiscoverConfig {
    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass().equals(AndroidDiscoverConfig.class);
    }

    @Override
    public int hashCode() {
        return AndroidDiscoverConfig.class.hashCode();
    }

    @Override
    public String toString() {
        return "AndroidDiscoverConfig()";
    }
}
