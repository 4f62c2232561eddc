package unnamed;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A coroutine as a job: incomplete until its code resumes it with a result or it is cancelled;
 * continuations awaiting it are resumed with that result.
 */
public abstract class CoroutineBase implements Continuation {
    public final Operator context;
    private Object state = new IncompleteState();

    public CoroutineBase(Operator context, boolean active) {
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        Object newState = result instanceof Result.Failure ? new ThrowableResult(((Result.Failure) result).exception, false) : result;
        if (complete(newState)) {
            resumeDirectly(newState);
        }
    }

    /** Completes the coroutine with cause as its failure, unless it has completed already. */
    public final void cancel(Throwable cause) {
        ThrowableResult newState = new ThrowableResult(cause, false);
        if (complete(newState)) {
            resumeWithResult(newState);
        }
    }

    public final synchronized Object currentState() {
        return this.state;
    }

    /**
     * The value once completed (a failure is thrown); until then continuation is kept to be
     * resumed with it, and COROUTINE_SUSPENDED is returned.
     */
    public final Object awaitInternal(Continuation continuation) {
        Object current;
        synchronized (this) {
            current = this.state;
            if (current instanceof IncompleteState) {
                ((IncompleteState) current).waiters.add(continuation);
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        if (current instanceof ThrowableResult) {
            throw sneakyThrow(((ThrowableResult) current).exception);
        }
        return JobStates.unbox(current);
    }

    /** Runs once after the coroutine completes. */
    public void resumeWithResult(Object state) {
    }

    /** Runs once after the coroutine's own code resumed it with its result. */
    public void resumeDirectly(Object state) {
        resumeWithResult(state);
    }

    private boolean complete(Object newState) {
        List<Continuation> waiters;
        synchronized (this) {
            if (!(this.state instanceof IncompleteState)) {
                return false;
            }
            waiters = ((IncompleteState) this.state).waiters;
            this.state = JobStates.box(newState);
        }
        Object result = CoroutineResults.recoverResult(newState);
        for (Continuation waiter : waiters) {
            waiter.resumeWith(result);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
