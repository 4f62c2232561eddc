package unnamed;

/**
 * The class loader that window extension classes are loaded from.
 */
public final class ClassLoaderHolder {
    public final ClassLoader classLoader;

    public ClassLoaderHolder(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }
}
