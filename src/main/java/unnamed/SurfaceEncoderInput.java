package unnamed;

import android.view.Surface;

/**
 * The surface input of a video encoder. The persistent input surface is made on first demand and
 * kept under the lock.
 */
public final class SurfaceEncoderInput implements SurfaceInput {
    public final Object lock = new Object();
    public Surface surface;
}
