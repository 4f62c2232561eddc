package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * The operation an {@link Operator} context folds over its elements: (accumulator, element) to the
 * next accumulator.
 */
public interface Combiner extends Function2 {
}
