/*
 * Thin wrappers over AudioRecord's recording-callback registration; registerCallback delivers the
 * callback's events on executor, and unregisterCallback stops them.
 */
package unnamed;

import android.media.AudioManager;
import android.media.AudioRecord;

import java.util.concurrent.Executor;

/**
 * AudioRecord's recording-callback registration (API 29+).
 */
public abstract class AudioRecordHelper {
    public static void registerCallback(AudioRecord audioRecord, Executor executor, AudioManager.AudioRecordingCallback callback) {
        audioRecord.registerAudioRecordingCallback(executor, callback);
    }

    /**
     * Pass the same callback instance that registerCallback received.
     */
    public static void unregisterCallback(AudioRecord audioRecord, AudioManager.AudioRecordingCallback callback) {
        audioRecord.unregisterAudioRecordingCallback(callback);
    }
}
