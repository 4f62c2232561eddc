/*
 * Callback contract receiving a LinkedHashSet, whose iteration keeps insertion order.
 */
package unnamed;

import java.util.LinkedHashSet;

public interface LinkedSetConsumer {
    void accept(LinkedHashSet linkedHashSet);
}
