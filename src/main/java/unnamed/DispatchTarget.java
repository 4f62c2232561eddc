package unnamed;

/**
 * Turns one value into a future of the next: the asynchronous step of a future chain.
 */
public interface DispatchTarget {
    PendingFuture apply(Object value);
}
