package unnamed;

/**
 * Key naming a type of object a capture record can hand out; equal when the types are.
 */
public final class CaptureKey {
    public final Class type;

    public CaptureKey(Class type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CaptureKey && ((CaptureKey) other).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
