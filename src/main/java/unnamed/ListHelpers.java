package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's listOf for an array. */
public abstract class ListHelpers {
    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
