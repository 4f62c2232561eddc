package unnamed;

import io.flutter.plugin.common.MethodChannel;

/**
 * Answers a MethodChannel result on the thread it is posted to. Kind 2 is a finished SPP send;
 * kind 1 is a local resource that could not be staged.
 */
public final class SuccessReply implements Runnable {
    public final MethodChannel.Result result;
    public final int kind;

    public SuccessReply(MethodChannel.Result result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            result.error("READ_FAILED", null, null);
        } else {
            result.success(null);
        }
    }
}
