/*
 * Builds Handlers for a given looper and prefers asynchronous ones. On API 28 and above the public
 * factory path is used. Below that, any failure of the reflective construction falls back to an
 * ordinary synchronous Handler on the same looper.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Executors;

public final class ThreadHelper extends ExecutorBase {
    public volatile Handler handler;
    public final Object lock = new Object();

    public ThreadHelper() {
        Executors.newFixedThreadPool(4, new PoolThreadFactory(2));
    }

    /**
     * Creates an asynchronous handler for the looper; below API 28 the hidden constructor is used via reflection.
     */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return AsyncHandlers.createAsync(looper);
        }
        try {
            // The third argument, true, requests asynchronous message delivery; the null second
            // argument means no Handler.Callback.
            return Handler.class.getDeclaredConstructor ( new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE} ).newInstance ( looper, null, true );
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException unused) {
            return new Handler ( looper );
        } catch (InvocationTargetException e) {
            return new Handler ( looper );
        }
    }
}
