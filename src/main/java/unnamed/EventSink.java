package unnamed;

/**
 * A sink for an event stream.
 */
public interface EventSink {
    /**
     * Consumes the indicated [event].
     */
    void onEvent(int requestId, Object event);

    /**
     * Forwards a closing of the event stream.
     */
    void onComplete();
}
