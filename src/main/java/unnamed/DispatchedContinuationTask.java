/*
 * A runnable that resumes a wrapped continuation with a stored state. run unwraps the
 * DispatchingContinuation, installs its thread context, resumes with a failure or a success taken
 * from takeState, then restores the context. Subclasses supply the delegate and the state and may
 * reinterpret that state through the three result hooks. Anything escaping run goes to
 * handleFatalException instead of propagating.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public abstract class DispatchedContinuationTask extends SchedulerTask
{
    /**
     * Only values 1 and 2 make run consult the context's job, and only for a successful state;
     * other modes resume with the stored state whatever the job's status.
     */
    public int resumeMode;

    public DispatchedContinuationTask(final int resumeMode) {
        super(0L, false);
        this.resumeMode = resumeMode;
    }

    public void cancelCompletedResult(final CancellationException e) {
    }

    /**
     * Only a ThrowableResult counts as a failure; every other state, null included, yields null
     * and is resumed as a success.
     */
    public Throwable getExceptionalResult(final Object o) {
        ThrowableResult throwableResult;
        if (o instanceof ThrowableResult) {
            throwableResult = (ThrowableResult)o;
        }
        else {
            throwableResult = null;
        }
        if (throwableResult != null) {
            return throwableResult.exception;
        }
        return null;
    }

    public Object getSuccessfulResult(final Object o) {
        return o;
    }

    public final void handleFatalException(final Throwable t) {
        final FatalCoroutineError error = new FatalCoroutineError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", t);
        CloseUtils.handleException(this.getDelegate().getContext(), error);
    }

    @Override
    public final void run() {
        try {
            final Continuation delegate = this.getDelegate();
            // Fails on a null delegate; a delegate of any type other than DispatchingContinuation
            // fails at the cast below, and both end in handleFatalException.
            delegate.getClass();
            final DispatchingContinuation dispatching = (DispatchingContinuation)delegate;
            final Continuation continuation = dispatching.continuation;
            final Object countOrElement = dispatching.countOrElement;
            final Operator context = (Operator) continuation.getContext();
            final Object oldValue = CoroutineLauncher.updateThreadContext(context, countOrElement);
            JobHandle job = null;
            ThreadLocalCoroutine undispatched;
            if (oldValue != CoroutineLauncher.NO_THREAD_ELEMENTS) {
                undispatched = DebugLog.updateUndispatchedCompletion(continuation, context, oldValue);
            }
            else {
                undispatched = null;
            }
            try {
                final Operator context2 = (Operator) continuation.getContext();
                final Object state = this.takeState();
                final Throwable exception = this.getExceptionalResult(state);
                // The job is fetched only for a successful state, so a stored exception wins over
                // cancellation: mode 1 with an exception and a cancelled job still resumes with
                // that exception.
                if (exception == null) {
                    final int resumeMode = this.resumeMode;
                    if (resumeMode == 1 || resumeMode == 2) {
                        job = (JobHandle)context2.get(CoroutineKeys.JOB);
                    }
                }
                // A cancelled job turns even a successful state into a failure carrying the job's
                // cancellation exception, after the subclass hook has seen it.
                if (job != null && !job.isActive()) {
                    final CancellationException cancellation = ((RequestRunner)job).getCancellationException();
                    this.cancelCompletedResult(cancellation);
                    continuation.resumeWith(kotlin.ResultKt.createFailure(cancellation));
                }
                else if (exception != null) {
                    continuation.resumeWith(kotlin.ResultKt.createFailure(exception));
                }
                else {
                    continuation.resumeWith(this.getSuccessfulResult(state));
                }
            }
            catch (Throwable t) {
                // The context is restored here and below only when there is no undispatched
                // completion or it reports release; releaseThreadLocal runs once per run, on
                // whichever path is taken.
                if (undispatched == null || undispatched.releaseThreadLocal()) {
                    CoroutineLauncher.restoreThreadContext(context, oldValue);
                }
                throw t;
            }
            if (undispatched != null && !undispatched.releaseThreadLocal()) {
                return;
            }
            CoroutineLauncher.restoreThreadContext(context, oldValue);
        }
        catch (final Throwable t2) {
            this.handleFatalException(t2);
        }
    }

    public abstract Continuation getDelegate();

    public abstract Object takeState();
}
