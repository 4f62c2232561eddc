package unnamed;

/**
 * a is the full extension-registry class when the full protobuf runtime is present, else null.
 */
public abstract class v00 {
    public static final Class<?> a = find();

    private static Class<?> find() {
        try {
            return Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
