package unnamed;

/**
 * Builds window insets below API 29, where the platform has no insets builder: the result carries
 * no platform insets.
 */
public class InsetsBuilderLegacy {
    public WindowInsetsCompatHolder build() {
        return new WindowInsetsCompatHolder(null);
    }
}
