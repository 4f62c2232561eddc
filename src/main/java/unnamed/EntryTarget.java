package unnamed;

/**
 * Receives one key and value of a map, as handed over by BleController.
 */
public interface EntryTarget {
    void accept(Object key, Object value);
}
