/*
 * Adapts a send result to the wearable IMessageCallback: transform passes the Status it receives
 * to onMessageSent when a callback was supplied, then returns Unit. All kinds except 1 behave the
 * same.
 */
package unnamed;

import com.xiaomi.xms.wearable.Status;
import com.xiaomi.xms.wearable.message.IMessageCallback;

import kotlin.Unit;

/* Forwards a send result to the optional message callback; kind 1 always reports success. */
public final class MessageSentCallback implements Transformer {
    public final int kind;
    public final IMessageCallback callback;

    public MessageSentCallback(IMessageCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // unnamed.Transformer
    public final Object transform(Object obj) {
        IMessageCallback callback = this.callback;
        switch (this.kind) {
            case 0: {
                Status status = (Status) obj;
                // getClass() throws NullPointerException on a null status even when no callback is
                // set.
                status.getClass();
                // With a null callback the status is dropped and Unit is still returned.
                if (callback != null) {
                    callback.onMessageSent(status);
                }
                return Unit.INSTANCE;
            }
            // Ignores obj entirely, so a null argument is accepted here.
            case 1:
                if (callback != null) {
                    callback.onMessageSent(Status.RESULT_SUCCESS);
                }
                return Unit.INSTANCE;
            // Kinds 2, 3 and any other value repeat kind 0 exactly.
            case 2: {
                Status status = (Status) obj;
                status.getClass();
                if (callback != null) {
                    callback.onMessageSent(status);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Status status = (Status) obj;
                status.getClass();
                if (callback != null) {
                    callback.onMessageSent(status);
                }
                return Unit.INSTANCE;
            }
            default: {
                Status status = (Status) obj;
                status.getClass();
                if (callback != null) {
                    callback.onMessageSent(status);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
