package unnamed;

/**
 * Observer of an {@link ObservableState}; it is told each value as a {@link wo0} listener.
 */
public interface StateObserver extends wo0 {
}
