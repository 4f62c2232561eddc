package unnamed;

/**
 * Receives activity requests and their results; state holds the pending request, if any.
 */
public abstract class RequestTarget {
    public Object state;

    public abstract void onRequest(PendingRequest request);

    public abstract void onResult(RequestResult result);
}
