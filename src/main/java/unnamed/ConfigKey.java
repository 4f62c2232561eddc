package unnamed;

/**
 * Key of one option in a camera config.
 */
public interface ConfigKey {
}
