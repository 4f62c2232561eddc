package unnamed;

import android.view.OrientationEventListener;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Watches the device orientation for its callbacks; lastRotation is the last rotation seen, or -1
 * when none has been seen since a reset. Guarded by lock.
 */
public final class OrientationWatcher {
    public final Object lock = new Object();
    public final OrientationEventListener listener;
    public final Collection callbacks = new ArrayList();
    public int lastRotation = -1;

    public OrientationWatcher(OrientationEventListener listener) {
        this.listener = listener;
    }
}
