package unnamed;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

/** Stream helpers of kotlin.io: close after use, copy. */
public abstract class CloseUtils {
    /** Closes the resource; a close failure is added as suppressed to cause, if there is one. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static long copyTo(InputStream input, OutputStream output, int bufferSize) {
        return ByteStreamsKt.copyTo(input, output, bufferSize);
    }

    /** An exception no coroutine can take goes to the current thread's uncaught handler. */
    public static void handleException(Object context, Throwable error) {
        Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
    }
}
