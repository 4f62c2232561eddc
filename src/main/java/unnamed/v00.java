package unnamed;

/**
 * a is the full extension-registry class when the full protobuf runtime is present, else null.
 */
public final class v00 {
    public static final Class<?> a = find();

    private v00() {
    }

    private static Class<?> find() {
        try {
            return Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
