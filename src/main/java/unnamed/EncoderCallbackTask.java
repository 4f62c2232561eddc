package unnamed;

/**
 * Posts a notice to an encoder callback; kind 0, the only one posted, tells that encoding stopped.
 */
public final class EncoderCallbackTask implements Runnable {
    public final EncoderCallback callback;
    public final int kind;

    public EncoderCallbackTask(EncoderCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onEncodeStop();
    }
}
