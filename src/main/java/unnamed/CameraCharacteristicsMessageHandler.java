/*
 * Routes a Flutter basic-channel message to one of three camera-characteristics handlers on
 * PigeonApiCameraCharacteristics.Companion, chosen by the kind fixed at construction. The message,
 * the reply and the stored api are passed through unchanged.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.camerax.PigeonApiCameraCharacteristics;

public final class CameraCharacteristicsMessageHandler implements BasicMessageChannel.MessageHandler {
	public final int kind;
	public final PigeonApiCameraCharacteristics api;

	/**
	 * The kind never changes after construction, and any value other than 0 or 1 behaves as
	 * lensFacing.
	 */
	public CameraCharacteristicsMessageHandler(PigeonApiCameraCharacteristics api, int kind) {
		this.kind = kind;
		this.api = api;
	}

	@Override
	public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
		// Kind 0 goes to infoSupportedHardwareLevel, kind 1 to sensorOrientation, and any other kind
		// to lensFacing.
		switch (this.kind) {
			case 0:
				PigeonApiCameraCharacteristics.Companion.infoSupportedHardwareLevel(api, message, reply);
				return;
			case 1:
				PigeonApiCameraCharacteristics.Companion.sensorOrientation(api, message, reply);
				return;
			default:
				PigeonApiCameraCharacteristics.Companion.lensFacing(api, message, reply);
				return;
		}
	}
}
