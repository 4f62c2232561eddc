/*
 * Value holder for the Android discovery settings, with equality, hashing and text built only from
 * that one field.
 */
package unnamed;

/**
 * Platform-specific configuration for service discovery.
 */
public final class DiscoverServicesPlatformConfig {

    public final AndroidDiscoverConfig android;

    public DiscoverServicesPlatformConfig(AndroidDiscoverConfig androidDiscoverConfig) {
        this.android = androidDiscoverConfig;
    }

    @Override
    public boolean equals(Object other) {
        // The class check runs before the identity check, so null or an object of any other class
        // is unequal.
        if (other == null || !other.getClass().equals(DiscoverServicesPlatformConfig.class))
            return false;
        if (this == other) return true;
        DiscoverServicesPlatformConfig that = (DiscoverServicesPlatformConfig) other;
        return CommonUtils.areEqual(this.android, that.android);
    }

    @Override
    public int hashCode() {
        // Seeding with the class hash keeps this apart from a bare hash of the field; equal
        // objects agree, since both methods use only android.
        return DiscoverServicesPlatformConfig.class.hashCode() * 31 +
                CommonUtils.hashCodeOf(android);
    }

    @Override
    public String toString() {
        return "DiscoverServicesPlatformConfig(android=" + android + ")";
    }
}
