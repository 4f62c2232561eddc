package unnamed;

import io.flutter.plugin.common.MethodChannel;

/**
 * Holds the result of one method call whose success or error is delivered on another thread (see
 * DispatchRunnable kind 7 and PairTask kind 23).
 */
public final class ReplyErrorSink {
    public final MethodChannel.Result reply;

    public ReplyErrorSink(MethodChannel.Result reply) {
        this.reply = reply;
    }
}
