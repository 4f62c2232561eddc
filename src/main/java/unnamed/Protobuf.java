package unnamed;

/**
 * The shared message-schema cache; INSTANCE is its single instance.
 */
public final class Protobuf {
    public static final Protobuf INSTANCE = new Protobuf();

    private Protobuf() {
    }
}
