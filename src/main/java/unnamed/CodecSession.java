package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * The state an encoder shares with its codec callback: its state, log tag and the callback with
 * the executor it runs on.
 * <p>
 * State is 1-based: 1 configured, 2 started, 3 paused, 4 stopping, 5 pending start, 6 pending
 * start paused, 7 pending release, 8 error, 9 released.
 */
public class CodecSession {
    public int state = 1;
    public String tag;
    public final Object lock = new Object();
    public CodecCallback callback;
    public Executor callbackExecutor;

    /**
     * Posts the error to the callback on its executor.
     */
    public void notifyError(int code, String message, Throwable cause) {
        EncoderCallback target;
        Executor executor;
        synchronized (lock) {
            target = callback;
            executor = callbackExecutor;
        }
        try {
            executor.execute(new DispatchTask(target, code, message, cause));
        } catch (RejectedExecutionException e) {
            DebugLog.logError(tag, "Unable to post to the supplied executor.", e);
        }
    }
}
