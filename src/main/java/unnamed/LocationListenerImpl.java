/*
 * Each location update is checked by LocationFetcher.isFreshEnough against the request's maximum
 * age and start time. The first fix that passes goes, with the shared request state, the fetcher,
 * both holders and the method result, to LocationFetcher.finishRequest.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import io.flutter.plugin.common.MethodChannel;

/** The one-shot request's listener: the first fix fresh enough for the request answers it. */
public final class LocationListenerImpl implements LocationListener {
    public final long maxAgeMillis;
    public final long requestStartNanos;
    public final RequestState requestState;
    public final LocationFetcher fetcher;
    public final Holder listener;
    public final Holder timeoutTask;
    public final MethodChannel.Result result;

    public LocationListenerImpl(long maxAgeMillis, long requestStartNanos, RequestState requestState, LocationFetcher fetcher,
                                Holder listener, Holder timeoutTask, MethodChannel.Result result) {
        this.maxAgeMillis = maxAgeMillis;
        this.requestStartNanos = requestStartNanos;
        this.requestState = requestState;
        this.fetcher = fetcher;
        this.listener = listener;
        this.timeoutTask = timeoutTask;
        this.result = result;
    }

    @Override
    public void onLocationChanged(Location location) {
        // A stale fix gets no reply at all, so the request stays open until a later, fresher
        // update arrives.
        if (LocationFetcher.isFreshEnough(maxAgeMillis, requestStartNanos, location)) {
            // The null last argument marks this as a success with a location rather than an error.
            LocationFetcher.finishRequest(requestState, fetcher, listener, timeoutTask, result, location, null);
        }
    }

    // Abstract before API 30.
    @Override
    public void onProviderEnabled(String provider) {
    }

    /**
     * Provider and status changes never finish the request here; only a fresh enough fix does.
     */
    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
