package unnamed;

import java.util.AbstractList;

/**
 * A list that cannot be changed after it is made, whose elements may sit in a slice of an array.
 */
public abstract class FrozenList extends AbstractList {
    /** Copies the elements to the start of dest and returns how many were copied. */
    public abstract int copyTo(Object[] dest);

    /** The array holding the elements, from backingStart() to backingEnd(). */
    public abstract Object[] backingArray();

    public abstract int backingStart();

    public abstract int backingEnd();
}
