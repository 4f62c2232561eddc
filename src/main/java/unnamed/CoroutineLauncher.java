package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationKt;
import kotlin.coroutines.CoroutineContext;

/**
 * Installs a coroutine's context as the current thread's while it runs, and puts the previous one
 * back afterwards.
 */
public abstract class CoroutineLauncher {
    /** Returned when the thread had no context installed, so there is nothing to put back. */
    public static final Object NO_THREAD_ELEMENTS = new Object();

    private static final ThreadLocal<Operator> CURRENT = new ThreadLocal<>();

    /** Installs context and returns the thread's previous context, or NO_THREAD_ELEMENTS. */
    public static Object updateThreadContext(Operator context, Object countOrElement) {
        Operator previous = CURRENT.get();
        CURRENT.set(context);
        return previous == null ? NO_THREAD_ELEMENTS : previous;
    }

    public static void restoreThreadContext(Operator context, Object oldState) {
        if (oldState == NO_THREAD_ELEMENTS) {
            CURRENT.remove();
        } else {
            CURRENT.set((Operator) oldState);
        }
    }

    /**
     * Starts block at once in the scope's context (the defaulted context and start of a launch) and
     * returns the completion that ends it, which stands for the launched job.
     */
    public static Object launch(CoroutineScopeHolder scope, Object context, CoroutineBlock block, int defaultsMask) {
        Continuation<Object> job = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return scope.getCoroutineContext();
            }

            @Override
            public void resumeWith(Object result) {
                ResultKt.throwOnFailure(result);
            }
        };
        ContinuationKt.startCoroutine(block, scope, job);
        return job;
    }
}
