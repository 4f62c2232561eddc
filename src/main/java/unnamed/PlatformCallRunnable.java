package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Makes one resource call to Dart on the main thread for a waiting reader thread. A call whose
 * handler binding changed, or whose deadline passed before it ran, is not made. The answer (or
 * the error text) is stored, then the latch released.
 */
public final class PlatformCallRunnable implements Runnable, MethodChannel.Result {
    public final WebViewResourceHandler handler;
    public final CountDownLatch latch;
    public final int generation;
    public final long deadline;
    public final AtomicReference<String> error;
    public final MethodChannel channel;
    public final String method;
    public final HashMap<String, Object> args;
    public final AtomicReference<Object> result;

    public PlatformCallRunnable(WebViewResourceHandler handler, CountDownLatch latch, int generation, long deadline,
            AtomicReference<String> error, MethodChannel channel, String method, HashMap<String, Object> args,
            AtomicReference<Object> result) {
        this.handler = handler;
        this.latch = latch;
        this.generation = generation;
        this.deadline = deadline;
        this.error = error;
        this.channel = channel;
        this.method = method;
        this.args = args;
        this.result = result;
    }

    @Override
    public void run() {
        if (handler.generation != generation || !handler.enabled) {
            error.set("The resource handler was replaced.");
            latch.countDown();
            return;
        }
        if (System.nanoTime() - deadline > 0) {
            error.set("Resource callback timed out.");
            latch.countDown();
            return;
        }
        channel.invokeMethod(method, args, this);
    }

    @Override
    public void success(Object value) {
        result.set(value);
        latch.countDown();
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        error.set(errorCode + ": " + errorMessage);
        latch.countDown();
    }

    @Override
    public void notImplemented() {
        error.set("The resource channel does not implement " + method + ".");
        latch.countDown();
    }
}
