package unnamed;

import android.util.Log;

import kotlin.Result;

/**
 * Callback for a Flutter API call whose answer carries nothing to act on: an acknowledgement is
 * dropped and a failed delivery is logged. The kind only tells the call sites apart.
 */
public class ReplyHandler implements CompletionCallback {
    public final int kind;

    public ReplyHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object result) {
        if (result instanceof Result.Failure) {
            Log.w("PigeonReply", "Flutter callback " + kind + " failed", ((Result.Failure) result).exception);
        }
    }
}
