package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Handlers whose messages are not held back by sync barriers.
 */
public abstract class AsyncHandlers {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
