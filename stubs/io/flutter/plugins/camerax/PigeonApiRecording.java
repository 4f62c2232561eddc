// Stand-in for the Flutter camerax plugin's Recording host API (io.flutter.plugins.camerax); the pub package is served by no registry.
package io.flutter.plugins.camerax;

import android.media.MediaRecorder;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

/**
 * Host side of Recording: a running MediaRecorder, paused, resumed, stopped and closed from Dart.
 */
public class PigeonApiRecording {
    public final CameraXLibraryPigeonInstanceManager instanceManager;

    public PigeonApiRecording(CameraXLibraryPigeonInstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    static MediaRecorder recorder(PigeonApiRecording api, Object message) {
        return (MediaRecorder) api.instanceManager.getInstance(CameraXLibraryPigeonInstanceManager.identifier((List<?>) message, 0));
    }

    /** Message handlers; static because callers reach them on the type. */
    public static final class Companion {
        private Companion() {
        }

        /** stop: [identifier]; the file is complete afterwards. */
        public static void stop(PigeonApiRecording api, Object message, BasicMessageChannel.Reply reply) {
            CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
                recorder(api, message).stop();
                return null;
            });
        }

        /** pause: [identifier]. */
        public static void pause(PigeonApiRecording api, Object message, BasicMessageChannel.Reply reply) {
            CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
                recorder(api, message).pause();
                return null;
            });
        }

        /** close: [identifier]; releases the recorder and forgets it. */
        public static void close(PigeonApiRecording api, Object message, BasicMessageChannel.Reply reply) {
            CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
                MediaRecorder recorder = (MediaRecorder) api.instanceManager.remove(
                        CameraXLibraryPigeonInstanceManager.identifier((List<?>) message, 0));
                if (recorder != null) {
                    recorder.release();
                }
                return null;
            });
        }

        /** resume: [identifier]. */
        public static void resume(PigeonApiRecording api, Object message, BasicMessageChannel.Reply reply) {
            CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
                recorder(api, message).resume();
                return null;
            });
        }
    }
}
