/*
 * Returns a new list of the items ordered by the comparator and leaves the source iterable
 * unchanged.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Sorted copy of a collection (kotlin.collections sortedWith). */
public abstract class CollectionUtils {
    @SuppressWarnings("unchecked")
    public static <T> List<T> sorted(Iterable<T> items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }
}
