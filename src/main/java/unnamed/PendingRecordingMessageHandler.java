/*
 * Forwards each channel message and its reply to one of three static PendingRecording handlers,
 * picked by kind, which is fixed at construction. The recording API instance is handed to the
 * handler unchanged; this class only routes and never answers the reply itself.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.camerax.PigeonApiPendingRecording;

public final class PendingRecordingMessageHandler implements BasicMessageChannel.MessageHandler {
    /**
     * Read on every message but never changed, so each instance serves one operation for its whole
     * lifetime.
     */
    public final int kind;
    public final PigeonApiPendingRecording recording;

    public PendingRecordingMessageHandler(PigeonApiPendingRecording recording, int kind) {
        this.kind = kind;
        this.recording = recording;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // Kind 0 goes to withAudioEnabled and kind 1 to start. Every other value goes to
        // pigeonDefaultConstructor, so out-of-range kinds are not rejected.
        switch (kind) {
            case 0: {
                PigeonApiPendingRecording.Companion.withAudioEnabled(this.recording, message, reply);
                return;
            }
            case 1: {
                PigeonApiPendingRecording.Companion.start(this.recording, message, reply);
                return;
            }
            default: {
                PigeonApiPendingRecording.Companion.pigeonDefaultConstructor(this.recording, message, reply);
                return;
            }
        }
    }
}
