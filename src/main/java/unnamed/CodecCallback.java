package unnamed;

/**
 * An encoder callback that also receives output-format changes and encoded data.
 */
public interface CodecCallback extends EncoderCallback {
    /**
     * Receives a change of the output configuration.
     */
    void post(CallbackAction action);

    /**
     * Receives one piece of encoded data.
     */
    void deliver(CodecOutput output);
}
