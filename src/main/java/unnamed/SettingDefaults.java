/*
 * Republishes SettingKey.DEFAULT as DEFAULT_SETTING, assigned once at class load.
 */
package unnamed;

public abstract class SettingDefaults {
    public static final SettingKey DEFAULT_SETTING;

    static {
        DEFAULT_SETTING = SettingKey.DEFAULT;
    }
}
