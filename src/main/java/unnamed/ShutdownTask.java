package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.ExecutorService;

/**
 * A deferred end-of-life task, selected by kind: 1 gives a disposed resource channel its final
 * "dispose" notice, 5 shuts down a camera executor, 10 ends a location start that got no answer
 * from the service in time.
 */
public final class ShutdownTask implements Runnable {
    public final int kind;
    public final Object target;

    public ShutdownTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((MethodChannel) target).invokeMethod("dispose", null);
                return;
            case 5:
                ((ExecutorService) target).shutdown();
                return;
            default: {
                LocationPlugin plugin = (LocationPlugin) target;
                plugin.timeoutTask = null;
                MethodChannel.Result result = plugin.pendingStartResult;
                // Taken first, so stopping answers it with the timeout instead of CANCELLED.
                plugin.pendingStartResult = null;
                plugin.stopTracking();
                if (result != null) {
                    result.error("START_TIMEOUT", "The location service did not start in time", null);
                }
                return;
            }
        }
    }
}
