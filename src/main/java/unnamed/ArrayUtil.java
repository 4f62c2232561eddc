package unnamed;

import java.util.Set;

import kotlin.collections.ArraysKt;

/** Array helpers of kotlin.collections. */
public abstract class ArrayUtil {
    public static <T> Set<T> toSet(T[] items) {
        return ArraysKt.toSet(items);
    }

    /**
     * Copies source[startIndex, endIndex) into destination at destinationOffset; the arguments
     * come in the callers' order, the arrays last. Overlapping ranges are copied correctly.
     */
    public static <T> T[] copyInto(int destinationOffset, int startIndex, int endIndex, T[] source, T[] destination) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }
}
