package unnamed;

/**
 * Why an image capture failed: an error code, a message and the cause if any.
 */
public final class CaptureFailure extends Exception {
    public final int error;

    public CaptureFailure(int error, String message, Throwable cause) {
        super(message, cause);
        this.error = error;
    }
}
