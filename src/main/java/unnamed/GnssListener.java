package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * The tracking session's location listener: each fix goes to the engine's primary subscription as
 * a position map; a disabled provider goes to the secondary one as SERVICE_DISABLED.
 */
public final class GnssListener implements LocationListener {
    public final LocationFetcher fetcher;

    public GnssListener(LocationFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onLocationChanged(Location location) {
        Registration primary = fetcher.primarySubscription;
        if (primary != null) {
            primary.invoke(fetcher.locationToMap(location));
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        Registration secondary = fetcher.secondarySubscription;
        if (secondary != null) {
            secondary.invoke("SERVICE_DISABLED");
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    // Abstract before API 30.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
