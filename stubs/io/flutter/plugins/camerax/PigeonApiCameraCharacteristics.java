// Stand-in for the Flutter camerax plugin's CameraCharacteristics host API (io.flutter.plugins.camerax); the pub package is served by no registry.
package io.flutter.plugins.camerax;

import android.hardware.camera2.CameraCharacteristics;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

/**
 * Host side of CameraCharacteristics: the characteristic keys the Dart side may read, each
 * attached under the identifier Dart gives it.
 */
public class PigeonApiCameraCharacteristics {
    public final CameraXLibraryPigeonInstanceManager instanceManager;

    public PigeonApiCameraCharacteristics(CameraXLibraryPigeonInstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    static void attach(PigeonApiCameraCharacteristics api, Object message, BasicMessageChannel.Reply reply, CameraCharacteristics.Key<?> key) {
        CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
            api.instanceManager.addDartCreatedInstance(key, CameraXLibraryPigeonInstanceManager.identifier((List<?>) message, 0));
            return null;
        });
    }

    /** Message handlers; static because callers reach them on the type. */
    public static final class Companion {
        private Companion() {
        }

        /** lensFacing: [identifier]. */
        public static void lensFacing(PigeonApiCameraCharacteristics api, Object message, BasicMessageChannel.Reply reply) {
            attach(api, message, reply, CameraCharacteristics.LENS_FACING);
        }

        /** sensorOrientation: [identifier]. */
        public static void sensorOrientation(PigeonApiCameraCharacteristics api, Object message, BasicMessageChannel.Reply reply) {
            attach(api, message, reply, CameraCharacteristics.SENSOR_ORIENTATION);
        }

        /** infoSupportedHardwareLevel: [identifier]. */
        public static void infoSupportedHardwareLevel(PigeonApiCameraCharacteristics api, Object message, BasicMessageChannel.Reply reply) {
            attach(api, message, reply, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        }
    }
}
