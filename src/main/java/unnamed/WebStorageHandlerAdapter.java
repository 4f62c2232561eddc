/*
 * args[0] is the identifier Dart assigned and, for kind 0, args[1] is the profile name. The
 * storage comes from the api and is registered under that identifier, then an empty success reply
 * or an error list is sent.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Collections;
import java.util.List;

/** Registers a WebStorage under the identifier Dart gives: kind 0 a named profile's, kind 1 the default. */
public final class WebStorageHandlerAdapter implements BasicMessageChannel.MessageHandler<Object> {
    public final WebStorageProxyApi api;
    public final int kind;

    public WebStorageHandlerAdapter(WebStorageProxyApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        List args = (List) message;
        try {
            // Any kind other than 0 passes a null profile and gets the default storage; a non-Long
            // identifier throws and is reported as an error.
            api.source.instanceManager.register(api.getWebStorage(kind == 0 ? (String) args.get(1) : null), (Long) args.get(0));
        } catch (Throwable t) {
            reply.reply(ReplyCallback.errorList(t));
            return;
        }
        reply.reply(Collections.singletonList(null));
    }
}
