package unnamed;

/**
 * A pending camera-control update: reset(value) completes it once the camera applied it, abort(e)
 * fails it. When it has children, it completes only after each of them has finished.
 */
public class ExposureController extends ExposureControllerRef {
    public boolean abort(Throwable error) {
        return setException(error);
    }

    public boolean reset(Object value) {
        return complete(value);
    }

    /** The child after token in its chain, or null. */
    public static Token nextToken(Token token) {
        return token.next;
    }

    /**
     * Waits for child before completing with value: true when the wait is set up, false when the
     * child has already finished.
     */
    public boolean tryWaitFor(RequestContext context, Token child, Object value) {
        if (child.child.isDone()) {
            return false;
        }
        RetryingCallback callback = new RetryingCallback(this, context, child, value);
        child.child.addListener(() -> callback.onFailure(null), DirectExecutor.getInstance());
        return true;
    }

    /** The state the update ends in once no child is left to wait for: the proposed value. */
    public Object finalizeState(RequestContext context, Object value) {
        return value;
    }

    public void afterCompletion(Object state) {
        reset(state);
    }
}
