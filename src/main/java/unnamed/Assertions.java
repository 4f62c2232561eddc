package unnamed;

/** State check with a message. */
public final class Assertions {
    private Assertions() {
    }

    /** Throws IllegalStateException with message unless condition holds. */
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
