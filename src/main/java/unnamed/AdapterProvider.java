package unnamed;

/**
 * Makes the adapter for a class.
 */
public interface AdapterProvider {
    Adapter resolve(Class target);

    Adapter resolveWith(Class cls, CreationOptions options);

    Adapter resolveFrom(ClassRef typeInfo, CreationOptions options);
}
