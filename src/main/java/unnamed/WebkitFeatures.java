/*
 * Wraps one provider feature name so a caller can check isSupported before the guarded call, or
 * throw unsupported(); both answers come from FeatureFlags.
 */
package unnamed;

/** A provider feature that guards one kind of call. */
public final class WebkitFeatures {
    public static final WebkitFeatures SCRIPT_EXECUTION = new WebkitFeatures("SCRIPT_EXECUTION");

    public final String feature;

    public WebkitFeatures(String feature) {
        this.feature = feature;
    }

    public boolean isSupported() {
        return FeatureFlags.isEnabled(feature);
    }

    public static UnsupportedOperationException unsupported() {
        return FeatureFlags.unsupportedException();
    }
}
