/*
 * Failure callback that cannot be cancelled and gives the runner two chances to keep waiting. It
 * asks ExposureController for the next token after the stored one and returns if tryWaitFor
 * accepts it; otherwise it appends Event(2) to the context list and tries the same way again, and
 * only if both attempts fail does it finalize the state and pass the result to afterCompletion.
 */
package unnamed;

public final class RetryingCallback extends Cancellable {
    public final ExposureController runner;
    public final RequestContext context;
    public final Token token;
    public final Object value;

    public RetryingCallback(ExposureController runner, RequestContext context, Token token, Object value) {
        this.runner = runner;
        this.context = context;
        this.token = token;
        this.value = value;
    }


    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final void onFailure(Throwable th) {
        Token s = ExposureController.nextToken(token);
        RequestContext requestContext = this.context;
        Object obj = this.value;
        if (s != null) {
            if (runner.tryWaitFor(requestContext, s, obj)) {
                return;
            }
        }
        requestContext.list.addLast(new Event(2), 2);
        Token s2 = ExposureController.nextToken(token);
        if (s2 != null) {
            if (runner.tryWaitFor(requestContext, s2, obj)) {
                return;
            }
        }
        runner.afterCompletion(runner.finalizeState(requestContext, obj));
    }
}
