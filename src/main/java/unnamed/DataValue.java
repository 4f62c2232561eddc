package unnamed;

/**
 * A value published by an observable to its observers ({@link wo0}).
 */
public interface DataValue {
}
