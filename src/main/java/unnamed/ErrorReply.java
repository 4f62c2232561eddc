package unnamed;

import io.flutter.plugin.common.MethodChannel;

/**
 * Answers a MethodChannel result with the failure of a background job, on the thread it is posted
 * to. Kind 0 is the wearable log scan, kind 2 an SPP send.
 */
public final class ErrorReply implements Runnable {
    public final MethodChannel.Result result;
    public final Throwable error;
    public final int kind;

    public ErrorReply(MethodChannel.Result result, Throwable error, int kind) {
        this.result = result;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            result.error("SCAN_FAILED", error.getMessage(), null);
        } else {
            result.error("SEND_FAILED", error.getMessage(), null);
        }
    }
}
