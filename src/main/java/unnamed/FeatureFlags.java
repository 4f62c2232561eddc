/*
 * Answers feature checks against the installed provider's supported-feature set. It also builds
 * the exception used when a feature is absent.
 */
package unnamed;

/** Which support-library WebView features the installed provider offers. */
public abstract class FeatureFlags {
    public static final ProfileGate profileGate = new ProfileGate("MULTI_PROFILE");

    /**
     * The check is an exact string match against WebkitGlue.factory.supportedFeatures.
     */
    public static boolean isEnabled(String feature) {
        return WebkitGlue.factory.supportedFeatures.contains(feature);
    }

    public static UnsupportedOperationException unsupportedException() {
        return new UnsupportedOperationException(
                "This method is not supported by the current version of the framework and the current WebView APK");
    }
}
