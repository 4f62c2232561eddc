package unnamed;

import java.util.Collection;

/**
 * Holds a collection of items.
 */
public final class ListHolder {
    public final Collection items;

    public ListHolder(Collection items) {
        this.items = items;
    }
}
