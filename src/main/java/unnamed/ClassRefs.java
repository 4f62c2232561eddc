/*
 * Wraps a class in a ClassRef, whose equality compares the class itself.
 */
package unnamed;

/**
 * Makes class references.
 */
public abstract class ClassRefs {
    public static ClassRef of(Class javaClass) {
        return new ClassRef(javaClass);
    }
}
