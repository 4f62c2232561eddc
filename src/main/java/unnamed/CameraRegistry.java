package unnamed;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The cameras in use, by id, and the state of their release: the cameras still releasing, the
 * future that completes when all are released, and its completer. All of it is guarded by lock.
 */
public final class CameraRegistry {
    public final Object lock = new Object();
    public final Map cameras = new LinkedHashMap();
    public final Set releasingCameras = new HashSet();
    public PendingFuture deinitFuture;
    public FutureCompleter deinitCompleter;
}
