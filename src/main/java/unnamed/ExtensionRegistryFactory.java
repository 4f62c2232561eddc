package unnamed;

/**
 * EXTENSION_REGISTRY_CLASS is the full extension-registry class when the full protobuf runtime is
 * present, else null.
 */
public abstract class ExtensionRegistryFactory {
    public static final Class<?> EXTENSION_REGISTRY_CLASS = find();

    private static Class<?> find() {
        try {
            return Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
