/*
 * Holder of a single final AndroidPlatformSettings field, which alone decides equality, hash code
 * and text form.
 */
package unnamed;

public final class PeripheralPlatformConfig
{
    public final AndroidPlatformSettings android;

    public PeripheralPlatformConfig(final AndroidPlatformSettings android) {
        this.android = android;
    }

    @Override
    public final boolean equals(final Object o) {
        // An exact class match is required; null and other types compare unequal.
        if (o != null && o.getClass().equals(PeripheralPlatformConfig.class)) {
            if (this == o) {
                return true;
            }
            final PeripheralPlatformConfig peripheralPlatformConfig = (PeripheralPlatformConfig)o;
            return CoroutineResults.areEqual(this.android, peripheralPlatformConfig.android);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal configs get equal hashes because both add the same class-hash term, times 31, to
        // the field's hash.
        final int n = PeripheralPlatformConfig.class.hashCode() * 31;
        return CoroutineResults.hashCodeOf(this.android) + n;
    }

    @Override
    public final String toString() {
        return "PeripheralPlatformConfig(android=" + this.android + ")";
    }
}
