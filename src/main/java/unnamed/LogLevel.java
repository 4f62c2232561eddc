package unnamed;

/**
 * How much the BLE plugin logs, from nothing to debug detail.
 */
public enum LogLevel {
    NONE, ERROR, WARNING, INFO, DEBUG
}
