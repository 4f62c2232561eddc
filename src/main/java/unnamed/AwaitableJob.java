/*
 * A coroutine job whose outcome can be read back as a value. getCompleted reads the current state
 * at once, await hands the caller's continuation to awaitInternal and returns what that yields,
 * and getOnAwait wraps this job with two shared singletons in a RegistryCache.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public class AwaitableJob extends CoroutineBase implements DeferredValue
{
    public AwaitableJob(final Operator operator, final boolean active) {
        super(operator, active);
    }

    @Override
    public final Object getCompleted() {
        try {
            // An incomplete state is reported through Errors.fail. A failed state rethrows its
            // exception, checked or not. Any other state is unboxed to the value.
            final Object state = this.currentState();
            if (state instanceof IncompleteState) {
                Errors.fail("This job has not completed yet");
                return null;
            }
            if (state instanceof ThrowableResult) {
                throw ((ThrowableResult)state).exception;
            }
            return JobStates.unbox(state);
        } catch (Throwable thrown) {
            // Anything thrown above, including the stored exception, leaves here unchanged; the
            // outer throw is never reached because sneakyThrow always throws.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final RegistryCache getOnAwait() {
        final OnAwaitRegistration registration = OnAwaitRegistration.INSTANCE;
        CoroutineResults.checkArity(3, registration);
        final OnAwaitResult result = OnAwaitResult.INSTANCE;
        CoroutineResults.checkArity(3, result);
        return new RegistryCache(this, registration, result, null);
    }

    @Override
    public final Object await(final Continuation continuation) {
        final Object result = this.awaitInternal(continuation);
        SuspendIntrinsics.getCOROUTINE_SUSPENDED();
        return result;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // Because T is erased, this cast checks nothing and the original throwable is thrown as
        // is.
        throw (T) thrown;
    }
}
