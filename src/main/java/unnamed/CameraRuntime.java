package unnamed;

import java.util.concurrent.Executor;

import kotlin.Lazy;

/**
 * What a camera runtime shuts down: its coordinator, its lazily made orientation watcher and its
 * camera registry; executor runs the shutdown's last step.
 */
public final class CameraRuntime {
    public final Coordinator coordinator;
    public final Lazy orientationWatcher;
    public final CameraRegistry cameraRegistry;
    public final Executor executor;

    public CameraRuntime(Coordinator coordinator, Lazy orientationWatcher, CameraRegistry cameraRegistry, Executor executor) {
        this.coordinator = coordinator;
        this.orientationWatcher = orientationWatcher;
        this.cameraRegistry = cameraRegistry;
        this.executor = executor;
    }

    /** Coordinates the cameras in use; stopped first on shutdown. */
    public interface Coordinator {
        void shutdown();
    }
}
