package unnamed;

/**
 * Read access to a set of camera config options.
 */
public interface OptionConfig {
    boolean containsOption(OptionKey key);

    /** The option's value; the option must be present. */
    Object retrieveOption(OptionKey key);

    /** The option's value, or defaultValue when it is absent. */
    Object getOption(OptionKey key, Object defaultValue);
}
