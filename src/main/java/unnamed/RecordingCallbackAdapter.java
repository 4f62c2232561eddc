/*
 * Registered as an AudioRecordingCallback, it looks through each configuration list the system
 * delivers for the entry whose client session id matches the stream's AudioRecord. It then posts
 * that entry's silenced flag to the stream's callback on the callback executor.
 */
package unnamed;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;

import java.util.List;

/**
 * Turns the system's recording-configuration changes for the stream's own AudioRecord into a
 * silenced or unsilenced notice on the stream's callback (API 29+).
 */
public final class RecordingCallbackAdapter extends AudioManager.AudioRecordingCallback {
    public final RecordingStream stream;

    public RecordingCallbackAdapter(RecordingStream stream) {
        this.stream = stream;
    }

    @Override
    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        // The session id is read again on every change, so audioRecord must be set before the
        // system first calls back.
        int sessionId = stream.audioRecord.getAudioSessionId();
        for (AudioRecordingConfiguration config : configs) {
            if (config.getClientAudioSessionId() == sessionId) {
                boolean silenced = config.isClientSilenced();
                // The callback is read once into a local, so the posted lambda calls the same
                // instance that passed the null check.
                AudioStreamCallback callback = stream.streamCallback;
                if (callback != null) {
                    stream.callbackExecutor.execute(() -> callback.onSilenceStateChanged(silenced));
                }
                // Only the first matching configuration is reported.
                return;
            }
        }
    }
}
