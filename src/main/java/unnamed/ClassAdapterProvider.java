/*
 * Resolves adapters for a class through AdapterFactory.create, ignoring the creation options;
 * resolveFrom passes a ClassRef's javaClass to resolveWith.
 */
package unnamed;

public class ClassAdapterProvider implements AdapterProvider {
    public static ClassAdapterProvider instance;

    @Override
    public Adapter resolveWith(Class cls, CreationOptions type) {
        return resolve(cls);
    }

    @Override
    public Adapter resolve(Class target) {
        return AdapterFactory.create(target);
    }

    @Override
    public final Adapter resolveFrom(ClassRef typeInfo, CreationOptions type) {
        return resolveWith(typeInfo.javaClass, type);
    }
}
