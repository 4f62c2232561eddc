// Stand-in for the Flutter camerax plugin's CameraIntegerRange host API (io.flutter.plugins.camerax); the pub package is served by no registry.
package io.flutter.plugins.camerax;

import android.util.Range;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

/**
 * Host side of CameraIntegerRange: an inclusive integer range (a frame-rate range, say), kept as
 * an android.util.Range.
 */
public class PigeonApiCameraIntegerRange {
    public final CameraXLibraryPigeonInstanceManager instanceManager;

    public PigeonApiCameraIntegerRange(CameraXLibraryPigeonInstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    /** Message handlers; static because callers reach them on the type. */
    public static final class Companion {
        private Companion() {
        }

        /** pigeon_defaultConstructor: [identifier, lower, upper]; lower above upper is an error. */
        public static void pigeonDefaultConstructor(PigeonApiCameraIntegerRange api, Object message, BasicMessageChannel.Reply reply) {
            List<?> args = (List<?>) message;
            CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
                Range<Integer> range = new Range<>(((Number) args.get(1)).intValue(), ((Number) args.get(2)).intValue());
                api.instanceManager.addDartCreatedInstance(range, CameraXLibraryPigeonInstanceManager.identifier(args, 0));
                return null;
            });
        }
    }
}
