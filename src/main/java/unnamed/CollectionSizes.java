package unnamed;

import kotlin.collections.CollectionsKt;

/** Size hint for a new collection (kotlin.collections collectionSizeOrDefault). */
public abstract class CollectionSizes {
    /** The size of a Collection, or fallback for any other Iterable. */
    public static int sizeOrDefault(Iterable<?> items, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(items, fallback);
    }
}
