package unnamed;

/**
 * Holds the encoder whose callbacks are posted.
 */
public final class EncoderCallbackHolder {
    public MediaEncoder encoder;
}
