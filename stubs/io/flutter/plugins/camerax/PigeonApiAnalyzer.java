// Stand-in for the Flutter camerax plugin's Analyzer host API (io.flutter.plugins.camerax); the pub package is served by no registry.
package io.flutter.plugins.camerax;

import android.media.Image;
import android.media.ImageReader;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

/**
 * Host side of Analyzer: an image-reader listener that keeps the newest camera frame until the
 * Dart side takes it (see PigeonApiImageProxy).
 */
public class PigeonApiAnalyzer {
    public final CameraXLibraryPigeonInstanceManager instanceManager;

    public PigeonApiAnalyzer(CameraXLibraryPigeonInstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    /** Keeps the newest frame; an older frame not yet taken is closed. */
    public static final class Analyzer implements ImageReader.OnImageAvailableListener {
        private Image latest;

        @Override
        public void onImageAvailable(ImageReader reader) {
            Image image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }
            Image previous;
            synchronized (this) {
                previous = latest;
                latest = image;
            }
            if (previous != null) {
                previous.close();
            }
        }

        /** Hands over the newest frame, or null when there is none. */
        public synchronized Image take() {
            Image image = latest;
            latest = null;
            return image;
        }
    }

    /** Message handlers; static because callers reach them on the type. */
    public static final class Companion {
        private Companion() {
        }

        /** pigeon_defaultConstructor: [identifier]. */
        public static void pigeonDefaultConstructor(PigeonApiAnalyzer api, Object message, BasicMessageChannel.Reply reply) {
            CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
                api.instanceManager.addDartCreatedInstance(new Analyzer(),
                        CameraXLibraryPigeonInstanceManager.identifier((List<?>) message, 0));
                return null;
            });
        }
    }
}
