/*
 * Read-only list view over the prefix of an array; size, bounds and copying all use length, never
 * the array's own length.
 */
package unnamed;

import java.util.Objects;

/** A {@link FrozenList} backed by an array whose first {@code length} slots hold the elements. */
public final class ImmutableObjectArray extends FrozenList {
  public static final ImmutableObjectArray EMPTY = new ImmutableObjectArray(0, new Object[0]);

  /**
   * May be longer than length; slots from length onward are never read.
   */
  public final transient Object[] elements;
  public final transient int length;

  public ImmutableObjectArray(int length, Object[] elements) {
    this.elements = elements;
    this.length = length;
  }

  @Override
  public final int copyTo(Object[] dest) {
    // dest must hold at least length slots; the return value is the count copied.
    System.arraycopy(elements, 0, dest, 0, length);
    return length;
  }

  @Override
  public final Object[] backingArray() {
    return elements;
  }

  @Override
  public final int backingEnd() {
    return length;
  }

  @Override
  public final int backingStart() {
    return 0;
  }

  @Override
  public final int size() {
    return length;
  }

  @Override
  public final Object get(int index) {
    // Index must lie in 0..length-1, and a null element in range throws instead of being returned.
    CommonUtils.checkElementIndex(index, length);
    Object element = elements[index];
    Objects.requireNonNull(element);
    return element;
  }
}
