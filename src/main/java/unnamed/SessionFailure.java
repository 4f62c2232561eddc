package unnamed;

/**
 * INSTANCE is the result of a capture session the device refused; KEY is the context key whose
 * element callers keep outermost.
 */
public final class SessionFailure implements CaptureSessionResult, Request {
    public static final SessionFailure INSTANCE = new SessionFailure("SessionFailure");
    public static final SessionFailure KEY = new SessionFailure("SessionFailure.KEY");

    private final String name;

    private SessionFailure(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
