package unnamed;

/**
 * Android-only settings of a BLE peripheral configuration; it has no options yet, so every
 * instance is equal.
 */
public final class AndroidPlatformSettings {
    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass().equals(AndroidPlatformSettings.class);
    }

    @Override
    public int hashCode() {
        return AndroidPlatformSettings.class.hashCode();
    }

    @Override
    public String toString() {
        return "AndroidPlatformSettings()";
    }
}
