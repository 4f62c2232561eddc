/*
 * Handles one of two WebView messages chosen by kind, where any kind other than 1 is a feature
 * check. Both read their arguments from the message list and answer with a one-element list or an
 * error list.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Collections;
import java.util.List;

/**
 * Kind 1 sets what a WebViewClient answers to shouldOverrideUrlLoading; kind 2 answers
 * WebViewFeature.isFeatureSupported.
 */
public final class SwitchMessageHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final int kind;
    public final Object api;

    public SwitchMessageHandler(int kind, Object api) {
        this.kind = kind;
        this.api = api;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        List args = (List) message;
        Object result = null;
        try {
            if (kind == 1) {
                ((ForwardingWebViewClient) args.get(0)).returnValueForShouldOverrideUrlLoading = (Boolean) args.get(1);
            } else {
                result = FeatureFlags.isEnabled((String) args.get(0));
            }
        } catch (Throwable t) {
            reply.reply(ReplyCallback.errorList(t));
            return;
        }
        // Kind 1 replies with a null element, since it only stores a value.
        reply.reply(Collections.singletonList(result));
    }
}
