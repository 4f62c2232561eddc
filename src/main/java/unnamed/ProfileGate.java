package unnamed;

/** Guards the calls of one provider feature: they may be made only while the feature is offered. */
public final class ProfileGate {
    public final String feature;

    public ProfileGate(String feature) {
        this.feature = feature;
    }

    public boolean isAvailable() {
        return FeatureFlags.isEnabled(feature);
    }
}
