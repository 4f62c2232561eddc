package unnamed;

/**
 * Receives notes on how a device handled session creation.
 */
public interface CompatibilityLogger {
}
