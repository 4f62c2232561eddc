/*
 * Forwards each incoming channel message and its reply to one of two static CaptureRequest
 * handlers, chosen by kind at construction. The request API instance is passed along unchanged,
 * and this class never replies itself.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.camerax.PigeonApiCaptureRequest;

public final class CaptureRequestMessageHandler implements BasicMessageChannel.MessageHandler {
    /**
     * Never changes after construction, so one instance always serves the same operation.
     */
    public final int kind;
    public final PigeonApiCaptureRequest request;

    public CaptureRequestMessageHandler(PigeonApiCaptureRequest request, int kind) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // Kind 0 goes to controlAeLock, and every other value goes to controlAeExposureCompensation.
        switch (kind) {
            case 0: {
                PigeonApiCaptureRequest.Companion.controlAeLock(this.request, message, reply);
                return;
            }
            default: {
                PigeonApiCaptureRequest.Companion.controlAeExposureCompensation(this.request, message, reply);
                return;
            }
        }
    }
}
