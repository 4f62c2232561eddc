package unnamed;

/**
 * Observer of an {@link ObservableState}; it is told each value as a {@link ValueObserver}
 * listener.
 */
public interface StateObserver extends ValueObserver {
}
