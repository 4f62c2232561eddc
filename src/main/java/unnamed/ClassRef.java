package unnamed;

/**
 * A reference to a Java class; two refs are equal when they name the same class.
 */
public final class ClassRef {
    public final Class javaClass;

    public ClassRef(Class javaClass) {
        this.javaClass = javaClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassRef && ((ClassRef) other).javaClass == javaClass;
    }

    @Override
    public int hashCode() {
        return javaClass.hashCode();
    }
}
