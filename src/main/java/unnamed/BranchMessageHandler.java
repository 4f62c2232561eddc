/*
 * Answers a Dart message whose first argument is the new identifier by registering a
 * ForwardingWebViewClient, backed by a WebViewClientFlutterApi on api's source, in that source's
 * instance manager.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Collections;
import java.util.List;

/** Kind 2: creates a WebViewClient under the identifier Dart gives. */
public final class BranchMessageHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final int kind;
    public final WebViewClientProxyApi api;

    public BranchMessageHandler(int kind, WebViewClientProxyApi api) {
        this.kind = kind;
        this.api = api;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        List args = (List) message;
        // A failure, including a bad cast of the identifier, is sent back as an error list.
        try {
            api.source.instanceManager.register(new ForwardingWebViewClient(new WebViewClientFlutterApi(api.source)), (Long) args.get(0));
        } catch (Throwable t) {
            reply.reply(ReplyCallback.errorList(t));
            return;
        }
        // Success replies with a one-element list holding null.
        reply.reply(Collections.singletonList(null));
    }
}
