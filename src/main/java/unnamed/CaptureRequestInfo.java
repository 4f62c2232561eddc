package unnamed;

/**
 * The capture request a capture node is serving.
 */
public final class CaptureRequestInfo {
    public final int requestId;

    public CaptureRequestInfo(int requestId) {
        this.requestId = requestId;
    }
}
