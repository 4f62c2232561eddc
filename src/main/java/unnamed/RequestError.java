package unnamed;

/**
 * A capture failure tied to the request it ended.
 */
public final class RequestError {
    public final int requestId;
    public final CaptureFailure failure;

    public RequestError(int requestId, CaptureFailure failure) {
        this.requestId = requestId;
        this.failure = failure;
    }
}
