package unnamed;

/**
 * Keys of the context elements the coroutine code looks up.
 */
public final class CoroutineKeys {
    public static final Request JOB = CancellationKeys.INSTANCE;
    public static final Request INTERCEPTOR = SessionFailure.KEY;
}
