package unnamed;

/** State check with a message. */
public abstract class Assertions {
    /** Throws IllegalStateException with message unless condition holds. */
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
