package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Read-only lists of the given elements (kotlin.collections listOf). */
public abstract class ArrayListFactory {
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return CollectionsKt.listOf(items);
    }
}
