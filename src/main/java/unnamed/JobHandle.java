package unnamed;

/**
 * A running job: whether it is still active, and a handler to run once it completes (with the
 * failure cause, or null on success).
 */
public interface JobHandle {
    boolean isActive();

    void invokeOnCompletion(LambdaAdapter handler);
}
