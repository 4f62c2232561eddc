package unnamed;

import android.os.Handler;

/**
 * Owner of the handler that tasks are posted to on the main thread.
 */
public final class HandlerHost {
    public final Handler mainHandler;

    public HandlerHost(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }
}
