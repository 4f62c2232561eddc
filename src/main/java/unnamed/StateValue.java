package unnamed;

/**
 * The value an {@link ObservableState} holds and hands to its observers.
 */
public interface StateValue extends DataValue {
}
