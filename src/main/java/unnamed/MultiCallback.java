/*
 * Logs the outcome of setting up the recorder's video encoder: success writes a debug line naming
 * the result and second, and failure logs second with the throwable.
 */
package unnamed;

/**
 * Outcome callback; kind 5 reports how setting up the recorder's video encoder session ended.
 */
public final class MultiCallback implements ResultListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onSuccess(Object result) {
        // String concatenation prints a null result or second as null.
        DebugLog.logDebug("Recorder", "VideoEncoder is created. " + result + " (" + second + ")");
    }

    @Override
    public void onFailure(Throwable throwable) {
        DebugLog.logError("Recorder", "VideoEncoder Setup error: " + second, throwable);
    }
}
