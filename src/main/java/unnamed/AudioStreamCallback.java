package unnamed;

/**
 * Told when the system silences or unsilences an audio stream's recording.
 */
public interface AudioStreamCallback {
    void onSilenceStateChanged(boolean silenced);
}
