package unnamed;

import android.util.Range;
import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * A request for a surface of the given size, frame-rate range and dynamic range. It is serviced
 * once a surface is provided.
 */
public final class SurfaceRequestInfo {
    // Completed with the provided surface.
    public ResultFuture serviceState;
    public DynamicRange dynamicRange;
    public Size resolution;
    public Range frameRateRange;
    // The session type the surface is for.
    public int mode;
    // Where and to whom the end of the surface's use is reported.
    public Executor resultExecutor;
    public SessionCallback resultCallback;

    /**
     * Services the request with the surface; the executor and callback are kept for when the
     * surface is no longer used.
     */
    public void provideSurface(Surface surface, Executor executor, SessionCallback callback) {
        resultExecutor = executor;
        resultCallback = callback;
        serviceState.set(surface);
    }
}
