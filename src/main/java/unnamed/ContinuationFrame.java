/*
 * Hands a coroutine result back to a stored completion continuation, either through the
 * intercepted form of completion or by resuming it directly. When that completion is itself a
 * StackFrameLink, it is reported as the caller frame; otherwise null is returned.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public class ContinuationFrame extends ScopedCoroutineBase implements StackFrameLink {
    public final Continuation completion;

    public ContinuationFrame(Operator operator, Continuation completion) {
        super(operator, true);
        this.completion = completion;
    }

    @Override
    public final boolean isReusable() {
        return true;
    }

    @Override
    public final StackFrameLink getCallerFrame() {
        Continuation completion = this.completion;
        if (completion instanceof StackFrameLink) {
            return (StackFrameLink) completion;
        }
        return null;
    }

    @Override
    public void resumeWithResult(Object result) {
        // Both resume paths pass the result through recoverResult first; this one resumes the
        // intercepted form of completion, while resumeDirectly resumes completion itself.
        Continuation continuation = ContinuationIntrinsics.intercepted(completion);
        AdapterFactory.resumeIntercepted(CoroutineResults.recoverResult(result), continuation);
    }

    @Override
    public void resumeDirectly(Object result) {
        completion.resumeWith(CoroutineResults.recoverResult(result));
    }
}
