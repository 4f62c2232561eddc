package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * List helpers of generated code.
 */
public abstract class ListHelper {
    /** A fixed-size list view of the array. */
    public static List listOf(Object[] elements) {
        return ArraysKt.asList(elements);
    }
}
