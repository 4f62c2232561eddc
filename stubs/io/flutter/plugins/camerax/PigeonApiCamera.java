// Stand-in for the Flutter camerax plugin's Camera host API (io.flutter.plugins.camerax); the pub package is served by no registry.
package io.flutter.plugins.camerax;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Arrays;
import java.util.List;

/**
 * Host side of Camera: a camera of the device, kept as its camera2 id.
 */
public class PigeonApiCamera {
    public final CameraXLibraryPigeonInstanceManager instanceManager;
    public final Context context;

    public PigeonApiCamera(CameraXLibraryPigeonInstanceManager instanceManager, Context context) {
        this.instanceManager = instanceManager;
        this.context = context;
    }

    /** Message handlers; static because callers reach them on the type. */
    public static final class Companion {
        private Companion() {
        }

        /** pigeon_defaultConstructor: [identifier, cameraId]; an id the device does not list is an error. */
        public static void pigeonDefaultConstructor(PigeonApiCamera api, Object message, BasicMessageChannel.Reply reply) {
            List<?> args = (List<?>) message;
            CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
                String cameraId = (String) args.get(1);
                CameraManager cameraManager = api.context.getSystemService(CameraManager.class);
                if (!Arrays.asList(cameraManager.getCameraIdList()).contains(cameraId)) {
                    throw new IllegalArgumentException("No camera with id " + cameraId);
                }
                api.instanceManager.addDartCreatedInstance(cameraId, CameraXLibraryPigeonInstanceManager.identifier(args, 0));
                return null;
            });
        }
    }
}
