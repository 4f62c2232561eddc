package unnamed;

import android.location.GnssStatus;

/** Keeps the engine's count of the satellites used in the current fix. */
public final class GnssCallback extends GnssStatus.Callback {
    public final LocationFetcher fetcher;

    public GnssCallback(LocationFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onSatelliteStatusChanged(GnssStatus status) {
        int used = 0;
        for (int i = 0; i < status.getSatelliteCount(); i++) {
            if (status.usedInFix(i)) {
                used++;
            }
        }
        fetcher.satellitesUsed = used;
    }
}
