package unnamed;

public abstract class Settings2 {
    public static final SettingKey DEFAULT_SETTING;

    static {
        SettingKey defaultSetting = SettingKey.DEFAULT;
        DEFAULT_SETTING = defaultSetting;
        // Reading the field makes sure VersionInfo is initialized.
        int version = VersionInfo.version;
    }
}
