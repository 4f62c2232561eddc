package unnamed;

/**
 * Observer of an observable value: onNewData is called with each value it publishes.
 */
public interface ValueObserver {
    void onNewData(Object value);
}
