package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.evleria.wear_location.LocationService;

/**
 * Answers a pending location-tracking start once the service reports its foreground start: on
 * success GNSS updates begin and the start succeeds; on failure the hooks and the timeout are
 * cleared, the recovery notification from the start call is shown and the start fails as a
 * refused background start would.
 */
public final class ServiceListener implements LocationListener {
    public final int kind;
    public final LocationPlugin plugin;
    public final MethodCall call;

    public ServiceListener(int kind, LocationPlugin plugin, MethodCall call) {
        this.kind = kind;
        this.plugin = plugin;
        this.call = call;
    }

    @Override
    public void onResult(Exception error) {
        ShutdownTask task = plugin.timeoutTask;
        if (task != null) {
            plugin.handler.removeCallbacks(task);
        }
        plugin.timeoutTask = null;
        MethodChannel.Result result = plugin.pendingStartResult;
        plugin.pendingStartResult = null;
        if (error == null) {
            plugin.engine.startGnssUpdates();
            if (result != null) {
                result.success(null);
            }
            return;
        }
        LocationService.listener = null;
        LocationService.locationTracker = null;
        plugin.showRecoveryNotification(call);
        if (result != null) {
            result.error("BACKGROUND_START_RESTRICTED", "Open the app to start location", null);
        }
    }
}
