package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.camerax.PigeonApiImageProxy;

public final class ImageProxyMessageHandler implements BasicMessageChannel.MessageHandler {
    public final int kind;
    public final PigeonApiImageProxy api;

    public ImageProxyMessageHandler(PigeonApiImageProxy pigeonApiImageProxy, int i2) {
        this.kind = i2;
        this.api = pigeonApiImageProxy;
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        switch (this.kind) {
            case 0:
                ((PigeonApiImageProxy.Companion) null).a(this.api, obj, reply);
                return;
            default:
                ((PigeonApiImageProxy.Companion) null).b(this.api, obj, reply);
                return;
        }
    }
}
