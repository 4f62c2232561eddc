package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A continuation resumed through a dispatcher: each resume runs continuation as a task on
 * dispatcher, in the thread context countOrElement names.
 */
public final class DispatchingContinuation implements Continuation {
    public final BaseDispatcher dispatcher;
    public final Continuation continuation;
    public final Object countOrElement;

    public DispatchingContinuation(BaseDispatcher dispatcher, Continuation continuation, Object countOrElement) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        this.countOrElement = countOrElement;
    }

    @Override
    public CoroutineContext getContext() {
        return this.continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        DispatchingContinuation self = this;
        this.dispatcher.dispatch((Operator) getContext(), new DispatchedContinuationTask(0) {
            @Override
            public Continuation getDelegate() {
                return self;
            }

            @Override
            public Object takeState() {
                // A failed Result becomes the ThrowableResult state DispatchedContinuationTask
                // reads as the failure.
                return result instanceof kotlin.Result.Failure ? new ThrowableResult(((kotlin.Result.Failure) result).exception, false) : result;
            }
        });
    }
}
