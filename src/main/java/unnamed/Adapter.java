package unnamed;

/**
 * An object an AdapterProvider makes for a class.
 */
public interface Adapter {
}
