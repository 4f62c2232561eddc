package unnamed;

/**
 * Observer of an observable value: a is called with each value it publishes.
 */
public interface wo0 {
    void a(Object value);
}
