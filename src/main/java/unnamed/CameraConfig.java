package unnamed;

import java.util.concurrent.Executor;

/**
 * Camera settings; executor is the camera executor to use, or null to have one made.
 */
public final class CameraConfig {
    public final Executor executor;

    public CameraConfig(Executor executor) {
        this.executor = executor;
    }
}
