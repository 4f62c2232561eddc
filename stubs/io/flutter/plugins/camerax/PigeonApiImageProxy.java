// Stand-in for the Flutter camerax plugin's ImageProxy host API (io.flutter.plugins.camerax); the pub package is served by no registry.
package io.flutter.plugins.camerax;

import android.media.Image;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Arrays;
import java.util.List;

/**
 * Host side of ImageProxy: a camera frame the Dart side took from an analyzer, read and then
 * closed.
 */
public class PigeonApiImageProxy {
    public final CameraXLibraryPigeonInstanceManager instanceManager;

    public PigeonApiImageProxy(CameraXLibraryPigeonInstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    /** Message handlers; static because callers reach them on the type. */
    public static final class Companion {
        private Companion() {
        }

        /**
         * take: [identifier, analyzerIdentifier] keeps the analyzer's newest frame under identifier
         * and gives its [width, height, format], or null when no frame has come.
         */
        public static void take(PigeonApiImageProxy api, Object message, BasicMessageChannel.Reply reply) {
            List<?> args = (List<?>) message;
            CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
                PigeonApiAnalyzer.Analyzer analyzer = (PigeonApiAnalyzer.Analyzer) api.instanceManager.getInstance(
                        CameraXLibraryPigeonInstanceManager.identifier(args, 1));
                Image image = analyzer.take();
                if (image == null) {
                    return null;
                }
                api.instanceManager.addDartCreatedInstance(image, CameraXLibraryPigeonInstanceManager.identifier(args, 0));
                return Arrays.asList((long) image.getWidth(), (long) image.getHeight(), (long) image.getFormat());
            });
        }

        /** close: [identifier]. */
        public static void close(PigeonApiImageProxy api, Object message, BasicMessageChannel.Reply reply) {
            CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
                Image image = (Image) api.instanceManager.remove(CameraXLibraryPigeonInstanceManager.identifier((List<?>) message, 0));
                if (image != null) {
                    image.close();
                }
                return null;
            });
        }
    }
}
