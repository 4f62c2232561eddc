package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * Equality and hashing that look into arrays, for value classes holding byte[].
 */
public abstract class DeepComparison {
    public static boolean equal(Object a, Object b) {
        return Objects.deepEquals(a, b);
    }

    public static int hash(Object value) {
        return Arrays.deepHashCode(new Object[]{value});
    }
}
