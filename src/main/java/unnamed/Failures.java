package unnamed;

/** Throwing helpers. */
public abstract class Failures {
    /** Throws IllegalStateException with the three parts joined. */
    public static void illegalState(String a, Object b, String c) {
        throw new IllegalStateException(a + b + c);
    }
}
