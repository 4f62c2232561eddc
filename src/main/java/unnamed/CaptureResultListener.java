package unnamed;

/**
 * Told each completed capture result of a session.
 */
public interface CaptureResultListener {
    void onCaptureCompleted(CaptureSessionContext session, long frameNumber, CaptureResultHolder result);
}
