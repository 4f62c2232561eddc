package unnamed;

/**
 * The default settings, one shared instance (Defaults.DEFAULT).
 */
public final class DefaultSettings {
}
