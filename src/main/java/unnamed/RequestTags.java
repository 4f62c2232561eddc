package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * The tags a capture request carries, by name; EMPTY has none.
 */
public final class RequestTags {
    public static final RequestTags EMPTY = new RequestTags(Collections.emptyMap());

    public final Map tags;

    public RequestTags(Map tags) {
        this.tags = tags;
    }
}
