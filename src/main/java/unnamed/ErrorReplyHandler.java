package unnamed;

import android.util.Log;

import kotlin.Result;

/**
 * The completion of a WebViewClient error notice sent to Dart: kind 0 onReceivedSslError, kind 1
 * onReceivedRequestError. Nothing waits for the answer, so a failure is only logged.
 */
public final class ErrorReplyHandler {
    public final int kind;

    public ErrorReplyHandler(int kind) {
        this.kind = kind;
    }

    public void invoke(Object outcome) {
        if (outcome instanceof Result.Failure) {
            Log.w("webview_all", (kind == 0 ? "onReceivedSslError" : "onReceivedRequestError")
                    + " was not delivered.", ((Result.Failure) outcome).exception);
        }
    }
}
