package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.camerax.PigeonApiCameraCharacteristics;

/**
 * The kind passed at construction decides which companion routine answers each incoming message.
 */
public final class CameraCharacteristicsMessageHandler implements BasicMessageChannel.MessageHandler {
	public final int kind;
	public final PigeonApiCameraCharacteristics api;

	public CameraCharacteristicsMessageHandler(PigeonApiCameraCharacteristics api, int kind) {
		this.kind = kind;
		this.api = api;
	}

	@Override
	public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
		PigeonApiCameraCharacteristics api = this.api;
		// Kind 0 goes to c, kind 1 to b, and any other kind to a.
		switch (this.kind) {
			case 0:
				((PigeonApiCameraCharacteristics.Companion) null).c(api, message, reply);
				return;
			case 1:
				((PigeonApiCameraCharacteristics.Companion) null).b(api, message, reply);
				return;
			default:
				((PigeonApiCameraCharacteristics.Companion) null).a(api, message, reply);
				return;
		}
	}
}
