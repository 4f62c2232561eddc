/*
 * A continuation frame that resumes its completion with that completion's thread context
 * installed, and keeps a context and state pair in a thread local so an earlier context can be
 * restored. setThreadLocal records a pair, resumeDirectly restores and clears any recorded pair
 * before resuming, and releaseThreadLocal clears it and tells the caller whether it must still
 * restore the context itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ThreadLocalCoroutine extends ContinuationFrame {
    private volatile boolean threadLocalIsSet;
    public final ThreadLocal threadLocal;

    public ThreadLocalCoroutine(Operator operator, Continuation continuation) {
        // Adds UndispatchedMarker.INSTANCE to the context only when it is absent.
        super(operator.get(UndispatchedMarker.INSTANCE) == null ? (Operator) operator.plus(UndispatchedMarker.INSTANCE) : operator, continuation);
        this.threadLocal = new ThreadLocal();
        // Without a BaseDispatcher interceptor, the current thread state is captured by updating
        // and immediately restoring the context, then recorded for a later restore.
        if (!(continuation.getContext().get(CoroutineKeys.INTERCEPTOR) instanceof BaseDispatcher)) {
            Object updateThreadContext = CoroutineLauncher.updateThreadContext(operator, null);
            CoroutineLauncher.restoreThreadContext(operator, updateThreadContext);
            setThreadLocal(operator, updateThreadContext);
        }
    }

    public final boolean releaseThreadLocal() {
        // Returns false when a pair was recorded and has since been cleared on this thread,
        // meaning the restore was already done elsewhere.
        boolean alreadyRestored = this.threadLocalIsSet && this.threadLocal.get() == null;
        this.threadLocal.remove();
        return !alreadyRestored;
    }

    public final void setThreadLocal(Operator operator, Object obj) {
        this.threadLocalIsSet = true;
        this.threadLocal.set(new ObjectPair(operator, obj));
    }

    @Override
    public final void resumeDirectly(Object obj) {
        if (this.threadLocalIsSet) {
            ObjectPair objectPair = (ObjectPair) this.threadLocal.get();
            if (objectPair != null) {
                CoroutineLauncher.restoreThreadContext((Operator) objectPair.first, objectPair.second);
            }
            this.threadLocal.remove();
        }
        Object unwrap = CoroutineResults.unwrap(obj);
        Continuation continuation = this.completion;
        Operator context = (Operator) continuation.getContext();
        Object updateThreadContext = CoroutineLauncher.updateThreadContext(context, null);
        ThreadLocalCoroutine undispatched = updateThreadContext != CoroutineLauncher.NO_THREAD_ELEMENTS ? DebugLog.updateUndispatchedCompletion(continuation, context, updateThreadContext) : null;
        try {
            this.completion.resumeWith(unwrap);
        } finally {
            // Restores the context after resuming, on success or throw, unless releaseThreadLocal
            // reports the restore already done.
            if (undispatched == null || undispatched.releaseThreadLocal()) {
                CoroutineLauncher.restoreThreadContext(context, updateThreadContext);
            }
        }
    }
}
