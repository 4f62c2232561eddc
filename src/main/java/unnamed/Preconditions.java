package unnamed;

/** Argument check with a message. */
public final class Preconditions {
    private Preconditions() {
    }

    /** Throws IllegalArgumentException with message unless condition holds. */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
