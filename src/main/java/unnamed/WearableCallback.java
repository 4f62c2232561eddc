package unnamed;

import com.xiaomi.xms.wearable.Status;

/**
 * Receives the Status the wearable host service answers a call with, and hands it to the
 * function given (for instance a MessageSentCallback).
 */
public final class WearableCallback {
    public final Transformer onStatus;

    public WearableCallback(Transformer onStatus) {
        this.onStatus = onStatus;
    }

    public void onResult(Status status) {
        onStatus.transform(status);
    }
}
