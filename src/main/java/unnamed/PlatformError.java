package unnamed;

/**
 * Error raised on the platform side of a Pigeon API: its code, message and details become the
 * error reply the Dart side receives.
 */
public class PlatformError extends RuntimeException {
    public final String code;
    public final String message;
    public final Object details;

    public PlatformError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.message = message;
        this.details = details;
    }
}
