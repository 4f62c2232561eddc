package unnamed;

import android.graphics.Typeface;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Ends a font load: a failure goes to the font-load callback, and either way the pool that ran
 * the load is shut down, as it served only the load.
 */
public final class LoaderCallback {
    private final PeripheralCodec callback;
    private final ThreadPoolExecutor pool;

    public LoaderCallback(PeripheralCodec callback, ThreadPoolExecutor pool) {
        this.callback = callback;
        this.pool = pool;
    }

    public void onLoaded(Typeface typeface) {
        pool.shutdown();
    }

    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            pool.shutdown();
        }
    }
}
