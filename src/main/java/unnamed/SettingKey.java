package unnamed;

/**
 * Key of a setting; DEFAULT names the default one.
 */
public final class SettingKey {
    public static final SettingKey DEFAULT = new SettingKey();

    private SettingKey() {
    }
}
