package unnamed;

/**
 * Outcome callback of a future; kind 28 reports how configuring a video encoder session ended.
 */
public final class FutureCallbackTask implements ResultListener {
    public final int kind;
    public final Object target;

    public FutureCallbackTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        DebugLog.logDebug("VideoEncoderSession", "VideoEncoder configured: " + result + " for " + target);
    }

    @Override
    public void onFailure(Throwable throwable) {
        DebugLog.logError("VideoEncoderSession", "VideoEncoder configuration failed for " + target, throwable);
    }
}
