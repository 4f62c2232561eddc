// Stand-in for the Flutter camerax plugin's CameraSize host API (io.flutter.plugins.camerax); the pub package is served by no registry.
package io.flutter.plugins.camerax;

import android.util.Size;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

/**
 * Host side of CameraSize: a width and height, kept as an android.util.Size.
 */
public class PigeonApiCameraSize {
    public final CameraXLibraryPigeonInstanceManager instanceManager;

    public PigeonApiCameraSize(CameraXLibraryPigeonInstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    /** Message handlers; static because callers reach them on the type. */
    public static final class Companion {
        private Companion() {
        }

        /** pigeon_defaultConstructor: [identifier, width, height]. */
        public static void pigeonDefaultConstructor(PigeonApiCameraSize api, Object message, BasicMessageChannel.Reply reply) {
            List<?> args = (List<?>) message;
            CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
                Size size = new Size(((Number) args.get(1)).intValue(), ((Number) args.get(2)).intValue());
                api.instanceManager.addDartCreatedInstance(size, CameraXLibraryPigeonInstanceManager.identifier(args, 0));
                return null;
            });
        }
    }
}
