package unnamed;

/**
 * The outcome a {@link ResultConsumer} accepts.
 */
public interface ResultValue {
}
