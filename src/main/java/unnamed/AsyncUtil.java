package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Bridges completer-style callbacks to futures, and gives the main-thread executor.
 */
public abstract class AsyncUtil {
    private static volatile ScheduledExecutorService mainThreadExecutor;

    /**
     * Makes a future and lets the mapper complete it; the mapper's label becomes the completer's
     * tag. A mapper that throws fails the future instead.
     */
    public static PendingFuture getFuture(AsyncMapper mapper) {
        ResultFuture completer = new ResultFuture();
        completer.cancellationFuture = new ResolvableResult();
        SafeResultFuture future = new SafeResultFuture(completer);
        completer.future = future;
        completer.tag = mapper.getClass();
        try {
            Object tag = mapper.dispatch(completer);
            if (tag != null) {
                completer.tag = tag;
            }
        } catch (Exception e) {
            future.fail(e);
        }
        return future;
    }

    public static ScheduledExecutorService mainThreadExecutor() {
        if (mainThreadExecutor == null) {
            synchronized (AsyncUtil.class) {
                if (mainThreadExecutor == null) {
                    mainThreadExecutor = new HandlerExecutor(new Handler(Looper.getMainLooper()));
                }
            }
        }
        return mainThreadExecutor;
    }
}
