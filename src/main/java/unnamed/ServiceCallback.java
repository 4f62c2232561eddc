package unnamed;

/**
 * The location service's tracker: when the system destroys the service, the plugin in target stops
 * its GNSS updates.
 */
public final class ServiceCallback extends IndexedResultCallback {
    public ServiceCallback(int kind, LocationPlugin plugin) {
        super(kind, plugin);
    }

    @Override
    public void stop() {
        LocationFetcher engine = ((LocationPlugin) target).engine;
        if (engine != null) {
            engine.stopGnssUpdates();
        }
    }
}
