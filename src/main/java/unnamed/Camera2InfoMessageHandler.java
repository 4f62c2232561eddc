/*
 * Routes each message from a Flutter BasicMessageChannel to one PigeonApiCamera2CameraInfo
 * companion method, passing the api, the raw message and the reply on unchanged.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.camerax.PigeonApiCamera2CameraInfo;

public final class Camera2InfoMessageHandler implements BasicMessageChannel.MessageHandler {
    public final int kind;
    public final PigeonApiCamera2CameraInfo api;

    /**
     * kind routes each message: 0 to from, 1 to getCameraId, and any other value to
     * getCameraCharacteristic.
     */
    public Camera2InfoMessageHandler(PigeonApiCamera2CameraInfo api, int kind) {
        this.kind = kind;
        this.api = api;
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        // This handler never answers the reply itself; the chosen companion method receives it and
        // must reply.
        switch (this.kind) {
            case 0:
                PigeonApiCamera2CameraInfo.Companion.from(this.api, obj, reply);
                return;
            case 1:
                PigeonApiCamera2CameraInfo.Companion.getCameraId(this.api, obj, reply);
                return;
            default:
                PigeonApiCamera2CameraInfo.Companion.getCameraCharacteristic(this.api, obj, reply);
                return;
        }
    }
}
