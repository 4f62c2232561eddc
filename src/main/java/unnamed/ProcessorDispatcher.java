package unnamed;

/**
 * The context element that decides where a coroutine resumes; it is held under
 * {@link SessionFailure#KEY}.
 */
public abstract class ProcessorDispatcher extends Response {
    @Override
    public final Request getKey() {
        return SessionFailure.KEY;
    }
}
