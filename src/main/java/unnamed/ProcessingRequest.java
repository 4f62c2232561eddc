package unnamed;

/**
 * One image-capture request in processing, with its id and progress state.
 */
public final class ProcessingRequest {
    public final int requestId;
    public final RequestState state;

    public ProcessingRequest(int requestId, RequestState state) {
        this.requestId = requestId;
        this.state = state;
    }
}
