package unnamed;

/** Argument check with a message. */
public abstract class Preconditions {
    /** Throws IllegalArgumentException with message unless condition holds. */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
