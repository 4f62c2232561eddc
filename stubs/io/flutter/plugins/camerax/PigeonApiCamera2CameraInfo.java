// Stand-in for the Flutter camerax plugin's Camera2CameraInfo host API (io.flutter.plugins.camerax); the pub package is served by no registry.
package io.flutter.plugins.camerax;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Pair;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

/**
 * Host side of Camera2CameraInfo: a camera's id with its camera2 characteristics, kept as a Pair.
 */
public class PigeonApiCamera2CameraInfo {
    public final CameraXLibraryPigeonInstanceManager instanceManager;
    public final Context context;

    public PigeonApiCamera2CameraInfo(CameraXLibraryPigeonInstanceManager instanceManager, Context context) {
        this.instanceManager = instanceManager;
        this.context = context;
    }

    /** A characteristic value as the standard codec can carry it; other objects go as text. */
    static Object encodable(Object value) {
        if (value == null || value instanceof Number || value instanceof Boolean || value instanceof String
                || value instanceof int[] || value instanceof long[] || value instanceof byte[]
                || value instanceof double[] || value instanceof float[]) {
            return value;
        }
        return value.toString();
    }

    /** Message handlers; static because callers reach them on the type. */
    public static final class Companion {
        private Companion() {
        }

        /** getCameraCharacteristic: [identifier, keyIdentifier]; null when the camera lacks it. */
        public static void getCameraCharacteristic(PigeonApiCamera2CameraInfo api, Object message, BasicMessageChannel.Reply reply) {
            List<?> args = (List<?>) message;
            CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
                Pair<?, ?> info = (Pair<?, ?>) api.instanceManager.getInstance(CameraXLibraryPigeonInstanceManager.identifier(args, 0));
                CameraCharacteristics.Key<?> key = (CameraCharacteristics.Key<?>) api.instanceManager.getInstance(
                        CameraXLibraryPigeonInstanceManager.identifier(args, 1));
                return encodable(((CameraCharacteristics) info.second).get(key));
            });
        }

        /** getCameraId: [identifier]. */
        public static void getCameraId(PigeonApiCamera2CameraInfo api, Object message, BasicMessageChannel.Reply reply) {
            List<?> args = (List<?>) message;
            CameraXLibraryPigeonInstanceManager.respond(reply, () ->
                    ((Pair<?, ?>) api.instanceManager.getInstance(CameraXLibraryPigeonInstanceManager.identifier(args, 0))).first);
        }

        /** from: [identifier, cameraIdentifier]; reads the camera's characteristics once. */
        public static void from(PigeonApiCamera2CameraInfo api, Object message, BasicMessageChannel.Reply reply) {
            List<?> args = (List<?>) message;
            CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
                String cameraId = (String) api.instanceManager.getInstance(CameraXLibraryPigeonInstanceManager.identifier(args, 1));
                CameraCharacteristics characteristics = api.context.getSystemService(CameraManager.class)
                        .getCameraCharacteristics(cameraId);
                api.instanceManager.addDartCreatedInstance(new Pair<>(cameraId, characteristics),
                        CameraXLibraryPigeonInstanceManager.identifier(args, 0));
                return null;
            });
        }
    }
}
