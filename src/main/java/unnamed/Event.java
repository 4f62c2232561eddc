package unnamed;

/**
 * A marker recorded in a finishing update's event list; kind says what happened (2: no more
 * children may be added).
 */
public final class Event {
    public final int kind;

    public Event(int kind) {
        this.kind = kind;
    }
}
