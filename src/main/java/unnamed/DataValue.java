package unnamed;

/**
 * A value published by an observable to its observers ({@link ValueObserver}).
 */
public interface DataValue {
}
