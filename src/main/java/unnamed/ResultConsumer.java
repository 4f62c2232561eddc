package unnamed;

/**
 * Accepts an outcome once it is known (PairTask kind 24).
 */
public interface ResultConsumer {
    void accept(ResultValue value);
}
