// Stand-in for the Flutter camerax plugin's DisplayOrientedMeteringPointFactory host API (io.flutter.plugins.camerax); the pub package is served by no registry.
package io.flutter.plugins.camerax;

import android.util.SizeF;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

/**
 * Host side of DisplayOrientedMeteringPointFactory: the width and height of the displayed area
 * that metering points are given in, kept as an android.util.SizeF.
 */
public class PigeonApiDisplayOrientedMeteringPointFactory {
    public final CameraXLibraryPigeonInstanceManager instanceManager;

    public PigeonApiDisplayOrientedMeteringPointFactory(CameraXLibraryPigeonInstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    /** Message handlers; static because callers reach them on the type. */
    public static final class Companion {
        private Companion() {
        }

        /** pigeon_defaultConstructor: [identifier, width, height]. */
        public static void pigeonDefaultConstructor(PigeonApiDisplayOrientedMeteringPointFactory api, Object message, BasicMessageChannel.Reply reply) {
            List<?> args = (List<?>) message;
            CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
                SizeF area = new SizeF(((Number) args.get(1)).floatValue(), ((Number) args.get(2)).floatValue());
                api.instanceManager.addDartCreatedInstance(area, CameraXLibraryPigeonInstanceManager.identifier(args, 0));
                return null;
            });
        }
    }
}
