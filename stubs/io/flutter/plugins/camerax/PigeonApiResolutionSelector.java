// Stand-in for the Flutter camerax plugin's ResolutionSelector host API (io.flutter.plugins.camerax); the pub package is served by no registry.
package io.flutter.plugins.camerax;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Arrays;
import java.util.List;

/**
 * Host side of ResolutionSelector: picks a camera's output size, the largest within an optional
 * bound size.
 */
public class PigeonApiResolutionSelector {
    public final CameraXLibraryPigeonInstanceManager instanceManager;
    public final Context context;

    public PigeonApiResolutionSelector(CameraXLibraryPigeonInstanceManager instanceManager, Context context) {
        this.instanceManager = instanceManager;
        this.context = context;
    }

    /** A selector's bound size; null means no bound. */
    public static final class Selector {
        public final Size bound;

        public Selector(Size bound) {
            this.bound = bound;
        }
    }

    /** Message handlers; static because callers reach them on the type. */
    public static final class Companion {
        private Companion() {
        }

        /** pigeon_defaultConstructor: [identifier, boundSizeIdentifier or null]. */
        public static void pigeonDefaultConstructor(PigeonApiResolutionSelector api, Object message, BasicMessageChannel.Reply reply) {
            List<?> args = (List<?>) message;
            CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
                Size bound = args.get(1) == null ? null
                        : (Size) api.instanceManager.getInstance(CameraXLibraryPigeonInstanceManager.identifier(args, 1));
                api.instanceManager.addDartCreatedInstance(new Selector(bound), CameraXLibraryPigeonInstanceManager.identifier(args, 0));
                return null;
            });
        }

        /**
         * select: [identifier, cameraIdentifier] gives [width, height] of the largest YUV output
         * size of the camera within the bound, or null when none fits.
         */
        public static void select(PigeonApiResolutionSelector api, Object message, BasicMessageChannel.Reply reply) {
            List<?> args = (List<?>) message;
            CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
                Selector selector = (Selector) api.instanceManager.getInstance(CameraXLibraryPigeonInstanceManager.identifier(args, 0));
                String cameraId = (String) api.instanceManager.getInstance(CameraXLibraryPigeonInstanceManager.identifier(args, 1));
                StreamConfigurationMap map = api.context.getSystemService(CameraManager.class)
                        .getCameraCharacteristics(cameraId).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                Size chosen = null;
                if (map != null) {
                    for (Size size : map.getOutputSizes(ImageFormat.YUV_420_888)) {
                        boolean fits = selector.bound == null
                                || (size.getWidth() <= selector.bound.getWidth() && size.getHeight() <= selector.bound.getHeight());
                        if (fits && (chosen == null || (long) size.getWidth() * size.getHeight() > (long) chosen.getWidth() * chosen.getHeight())) {
                            chosen = size;
                        }
                    }
                }
                return chosen == null ? null : Arrays.asList((long) chosen.getWidth(), (long) chosen.getHeight());
            });
        }
    }
}
