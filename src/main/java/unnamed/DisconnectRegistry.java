package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Device ids whose disconnect Dart has already been told about, so a later watchdog does not
 * report it twice.
 */
public final class DisconnectRegistry {
    public final Set<String> handled = ConcurrentHashMap.newKeySet();

    /** True once per reported disconnect: the mark is used up by the check. */
    public boolean isHandled(String deviceId) {
        return handled.remove(deviceId);
    }
}
