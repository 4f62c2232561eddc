package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.camerax.PigeonApiCamera2CameraInfo;

public final class Camera2InfoMessageHandler implements BasicMessageChannel.MessageHandler {
    public final int kind;
    public final PigeonApiCamera2CameraInfo api;

    /**
     * kind routes each message: 0 to c, 1 to b, and any other value to a.
     */
    public Camera2InfoMessageHandler(PigeonApiCamera2CameraInfo pigeonApiCamera2CameraInfo, int i2) {
        this.kind = i2;
        this.api = pigeonApiCamera2CameraInfo;
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        // Each call passes along the stored api together with the raw message and reply.
        switch (this.kind) {
            case 0:
                ((PigeonApiCamera2CameraInfo.Companion) null).c(this.api, obj, reply);
                return;
            case 1:
                ((PigeonApiCamera2CameraInfo.Companion) null).b(this.api, obj, reply);
                return;
            default:
                ((PigeonApiCamera2CameraInfo.Companion) null).a(this.api, obj, reply);
                return;
        }
    }
}
