// Stand-in for the Flutter camerax plugin's PendingRecording host API (io.flutter.plugins.camerax); the pub package is served by no registry.
package io.flutter.plugins.camerax;

import android.content.Context;
import android.media.MediaRecorder;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

/**
 * Host side of PendingRecording: an output file and whether to record audio, until start turns it
 * into a running MediaRecorder.
 */
public class PigeonApiPendingRecording {
    public final CameraXLibraryPigeonInstanceManager instanceManager;
    public final Context context;

    public PigeonApiPendingRecording(CameraXLibraryPigeonInstanceManager instanceManager, Context context) {
        this.instanceManager = instanceManager;
        this.context = context;
    }

    /** The recording to be made. */
    public static final class Pending {
        public final String outputPath;
        public boolean audioEnabled;

        public Pending(String outputPath) {
            this.outputPath = outputPath;
        }
    }

    /** Message handlers; static because callers reach them on the type. */
    public static final class Companion {
        private Companion() {
        }

        /**
         * start: [identifier, recordingIdentifier] starts recording the surface-fed video (and the
         * microphone when enabled) into the file; the recorder is kept under recordingIdentifier.
         */
        public static void start(PigeonApiPendingRecording api, Object message, BasicMessageChannel.Reply reply) {
            List<?> args = (List<?>) message;
            CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
                Pending pending = (Pending) api.instanceManager.getInstance(CameraXLibraryPigeonInstanceManager.identifier(args, 0));
                MediaRecorder recorder = new MediaRecorder(api.context);
                try {
                    if (pending.audioEnabled) {
                        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    }
                    recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    recorder.setOutputFile(pending.outputPath);
                    recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                    if (pending.audioEnabled) {
                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    }
                    recorder.prepare();
                    recorder.start();
                } catch (Exception e) {
                    recorder.release();
                    throw e;
                }
                api.instanceManager.addDartCreatedInstance(recorder, CameraXLibraryPigeonInstanceManager.identifier(args, 1));
                return null;
            });
        }

        /** withAudioEnabled: [identifier, enabled]. */
        public static void withAudioEnabled(PigeonApiPendingRecording api, Object message, BasicMessageChannel.Reply reply) {
            List<?> args = (List<?>) message;
            CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
                ((Pending) api.instanceManager.getInstance(CameraXLibraryPigeonInstanceManager.identifier(args, 0)))
                        .audioEnabled = (Boolean) args.get(1);
                return null;
            });
        }

        /** pigeon_defaultConstructor: [identifier, outputPath]. */
        public static void pigeonDefaultConstructor(PigeonApiPendingRecording api, Object message, BasicMessageChannel.Reply reply) {
            List<?> args = (List<?>) message;
            CameraXLibraryPigeonInstanceManager.respond(reply, () -> {
                api.instanceManager.addDartCreatedInstance(new Pending((String) args.get(1)),
                        CameraXLibraryPigeonInstanceManager.identifier(args, 0));
                return null;
            });
        }
    }
}
