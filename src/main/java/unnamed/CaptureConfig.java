package unnamed;

/**
 * The options a camera is configured with, read by key with a fallback.
 */
public interface CaptureConfig {
    ConfigKey update = new OptionKey("captureConfig.update", Boolean.class, null);
    ConfigKey cropWindow = new OptionKey("captureConfig.cropWindow", Boolean.class, null);

    /**
     * Readies the config before its options are read.
     */
    void prepare();

    /**
     * Returns the option's value, or the fallback when the config does not hold it.
     */
    Object retrieve(ConfigKey key, Object fallback);
}
