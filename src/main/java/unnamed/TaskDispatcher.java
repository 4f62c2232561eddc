/*
 * Acts as a consumer whose kind, fixed at construction, selects the action. Kind 0 passes a
 * PendingRequest to the target. Kind 1 does the same and then records it as the target's single
 * pending request. Any other kind treats the argument as a RequestResult.
 */
package unnamed;

public final class TaskDispatcher implements ObjectConsumer {
    public final int kind;
    public final RequestTarget target;

    public TaskDispatcher(RequestTarget target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0:
                PendingRequest event = (PendingRequest) arg;
                target.onRequest(event);
                return;
            case 1:
                PendingRequest event2 = (PendingRequest) arg;
                target.onRequest(event2);
                PendingHolder pending = (PendingHolder) target.state;
                // The check runs after onRequest, so onRequest must not leave a pending request
                // set.
                Assertions.checkState("Pending request should be null", pending.pendingRequest == null);
                pending.pendingRequest = event2;
                return;
            default:
                RequestResult event3 = (RequestResult) arg;
                target.onResult(event3);
                return;
        }
    }
}
