/*
 * Routes Flutter channel messages for the image-proxy API: kind 0 calls take and any other kind
 * calls close, each given the api, the message and the reply.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.camerax.PigeonApiImageProxy;

public final class ImageProxyMessageHandler implements BasicMessageChannel.MessageHandler {
    public final int kind;
    public final PigeonApiImageProxy api;

    public ImageProxyMessageHandler(PigeonApiImageProxy api, int kind) {
        this.kind = kind;
        this.api = api;
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        // kind is final, so an instance always routes to the same method.
        switch (this.kind) {
            case 0:
                PigeonApiImageProxy.Companion.take(this.api, obj, reply);
                return;
            default:
                PigeonApiImageProxy.Companion.close(this.api, obj, reply);
                return;
        }
    }
}
