package unnamed;

/**
 * The outcome of creating a capture session.
 */
public interface CaptureSessionResult {
}
