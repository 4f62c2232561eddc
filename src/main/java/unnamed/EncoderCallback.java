package unnamed;

/**
 * Receives what an encoder reports.
 */
public interface EncoderCallback {
    void onEncodeStop();

    void onEncodeError(EncodeException e);
}
