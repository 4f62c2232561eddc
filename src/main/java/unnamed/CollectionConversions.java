package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Snapshot of a collection as a list (kotlin.collections toList). */
public abstract class CollectionConversions {
    public static <T> List<T> toList(Iterable<T> items) {
        return CollectionsKt.toList(items);
    }
}
