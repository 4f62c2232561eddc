package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of an update that is finishing: the events recorded while it waits for its children.
 */
public final class RequestContext {
    public final Events list = new Events();

    /** Events in the order recorded, and the permissions they were recorded with. */
    public static final class Events {
        public final List<Event> events = new ArrayList<>();
        public int permissions;

        public synchronized void addLast(Event event, int permission) {
            events.add(event);
            permissions |= permission;
        }
    }
}
