package unnamed;

/**
 * Holds an audio source's stream.
 */
public final class AudioStreamHolder {
    public RecordingStream audioStream;
}
