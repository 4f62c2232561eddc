// Stand-in for the Flutter camerax plugin's CaptureRequest host API (io.flutter.plugins.camerax); the pub package is served by no registry.
package io.flutter.plugins.camerax;

import android.hardware.camera2.CaptureRequest;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

/**
 * Host side of CaptureRequest: the capture-request keys the Dart side may set, each attached
 * under the identifier Dart gives it.
 */
public class PigeonApiCaptureRequest {
    public final CameraXLibraryPigeonInstanceManager instanceManager;

    public PigeonApiCaptureRequest(CameraXLibraryPigeonInstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    static void attach(PigeonApiCaptureRequest api, Object message, BasicMessageChannel.Reply reply, CaptureRequest.Key<?> key) {
        CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
            api.instanceManager.addDartCreatedInstance(key, CameraXLibraryPigeonInstanceManager.identifier((List<?>) message, 0));
            return null;
        });
    }

    /** Message handlers; static because callers reach them on the type. */
    public static final class Companion {
        private Companion() {
        }

        /** controlAeExposureCompensation: [identifier]. */
        public static void controlAeExposureCompensation(PigeonApiCaptureRequest api, Object message, BasicMessageChannel.Reply reply) {
            attach(api, message, reply, CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION);
        }

        /** controlAeLock: [identifier]. */
        public static void controlAeLock(PigeonApiCaptureRequest api, Object message, BasicMessageChannel.Reply reply) {
            attach(api, message, reply, CaptureRequest.CONTROL_AE_LOCK);
        }
    }
}
