package unnamed;

/**
 * Why processing a captured image failed.
 */
public final class ProcessingError extends Exception {
    public ProcessingError(String message, Throwable cause) {
        super(message, cause);
    }
}
