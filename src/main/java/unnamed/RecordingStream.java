package unnamed;

import android.media.AudioRecord;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An audio stream over an AudioRecord, with the callback told about silencing and its executor.
 */
public final class RecordingStream {
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final AtomicBoolean released = new AtomicBoolean(false);
    public AudioRecord audioRecord;
    public AudioStreamCallback streamCallback;
    public Executor callbackExecutor;
    public RecordingCallbackAdapter recordingCallback;

    public void checkNotReleased() {
        if (released.get()) {
            throw new IllegalStateException("AudioStream has been released.");
        }
    }
}
