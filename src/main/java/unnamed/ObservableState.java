package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A value and its observers, each with the executor it is told on.
 */
public final class ObservableState {
    public final Map observers = new HashMap();
    public volatile StateValue value;
}
