package unnamed;

/** Argument checks of the view helpers. */
public abstract class ViewCallback {
    /** A required view was missing: thrown as a NullPointerException carrying the message. */
    public static void reportError(String message) {
        throw new NullPointerException(message);
    }
}
