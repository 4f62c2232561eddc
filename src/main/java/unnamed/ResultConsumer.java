package unnamed;

/**
 * Accepts an outcome once it is known (DispatchTask3 kind 24).
 */
public interface ResultConsumer {
    void accept(ResultValue value);
}
