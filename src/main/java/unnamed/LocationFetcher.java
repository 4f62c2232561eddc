/*
 * Answers one-shot location requests over a Flutter MethodChannel and runs a separate continuous
 * GPS stream. requestLocation rejects a concurrent call, missing fine permission or no enabled
 * provider, may answer at once from a fresh cached fix, and otherwise registers one listener on
 * every enabled provider plus a delayed timeout task. finishRequest unregisters both, clears
 * activeRequest and replies, acting at most once per RequestState. startGnssUpdates and
 * stopGnssUpdates own gnssListener and satellitesUsed, and locationToMap copies satellitesUsed
 * into every map while it is set.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Iterator;

public final class LocationFetcher {
    public final Context context;
    public final LocationManager locationManager;
    /**
     * Bound to the main looper, so the timeout task and GNSS status callbacks run on the same
     * thread as the location listeners, which are also registered with the main looper.
     */
    public final Handler handler;
    public final GnssCallback gnssCallback;
    /**
     * Non-null exactly while GNSS updates run; startGnssUpdates treats it as its already-running
     * flag.
     */
    public GnssListener gnssListener;
    /**
     * Null means no count is known; locationToMap adds the key only when set, and stopGnssUpdates
     * resets it.
     */
    public Integer satellitesUsed;
    /**
     * Non-null while a one-shot request is outstanding; requestLocation answers BUSY while it is
     * set and finishRequest clears it.
     */
    public ActiveRequest activeRequest;
    public Registration primarySubscription;
    public Registration secondarySubscription;

    public LocationFetcher(Context context) {
        this.context = context;
        this.locationManager = context.getSystemService(LocationManager.class);
        this.handler = new Handler(Looper.getMainLooper());
        this.gnssCallback = new GnssCallback(this);
    }

    /**
     * Both holders must already be filled, as requestLocation does before registering anything. A
     * non-null location replies with its map; otherwise errorCode is sent, with null falling back
     * to NO_FIX.
     */
    public static final void finishRequest(RequestState requestState, LocationFetcher locationFetcher, Holder listener, Holder timeoutTask, MethodChannel.Result result, Location location, String errorCode) {
        if (requestState.finished) {
            return;
        }
        // Marked before cleanup so a second caller, such as a timeout arriving after a fix, stops
        // at the check above and the Result is answered only once.
        requestState.finished = true;
        LocationManager locationManager = locationFetcher.locationManager;
        LocationListener locationListener = (LocationListener) listener.value;
        if (locationListener == null) {
            Checks.throwUninitialized("listener");
            throw null;
        }
        locationManager.removeUpdates(locationListener);
        Handler handler = locationFetcher.handler;
        Runnable runnable = (Runnable) timeoutTask.value;
        if (runnable == null) {
            Checks.throwUninitialized("timeoutTask");
            throw null;
        }
        handler.removeCallbacks(runnable);
        // Clearing this lets the next requestLocation proceed instead of getting BUSY.
        locationFetcher.activeRequest = null;
        if (location != null) {
            result.success(locationFetcher.locationToMap(location));
        } else {
            result.error(errorCode == null ? "NO_FIX" : errorCode, "Location request did not produce a fix", null);
        }
    }

    /**
     * Age is measured on the elapsed-realtime clock, so wall-clock changes do not affect it.
     * Accuracy must be present, finite and non-negative, and the age non-negative. With
     * maxAgeMillis 5000, a fix taken 3200 ms ago passes and one taken 6000 ms ago fails; with
     * maxAgeMillis at or below zero the fix must instead be produced at or after
     * requestStartNanos.
     */
    public static final boolean isFreshEnough(long maxAgeMillis, long requestStartNanos, Location location) {
        long ageMillis = (SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) / 1000000;
        // Math.abs(accuracy) <= Float.MAX_VALUE is false for NaN and infinity, so those accuracies
        // are rejected.
        return location.hasAccuracy() && Math.abs(location.getAccuracy()) <= Float.MAX_VALUE && location.getAccuracy() >= 0.0f && ageMillis >= 0 && (maxAgeMillis > 0 ? ageMillis <= maxAgeMillis : location.getElapsedRealtimeNanos() >= requestStartNanos);
    }

    /**
     * Only latitude, longitude, timestamp and age are always present; the other keys appear only
     * when the Location or satellitesUsed provides them.
     */
    public final SurfaceCombination locationToMap(Location location) {
        SurfaceCombination map = MapBuilders.createBuilder();
        String provider = location.getProvider();
        if (provider != null) {
            map.put("provider", provider);
        }
        Integer num = this.satellitesUsed;
        if (num != null) {
            map.put("satellitesUsed", num.intValue());
        }
        map.put("latitude", location.getLatitude());
        map.put("longitude", location.getLongitude());
        map.put("timestamp", location.getTime());
        long ageMillis = (SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) / 1000000;
        // A fix stamped slightly after the current elapsed time would give a negative age such as
        // -3; it is reported as 0.
        if (ageMillis < 0) {
            ageMillis = 0;
        }
        map.put("ageMilliseconds", ageMillis);
        if (location.hasAccuracy()) {
            map.put("accuracy", (double) location.getAccuracy());
        }
        if (location.hasAltitude()) {
            map.put("altitude", location.getAltitude());
        }
        if (location.hasSpeed()) {
            map.put("speed", (double) location.getSpeed());
        }
        if (location.hasBearing()) {
            map.put("bearing", (double) location.getBearing());
        }
        // The vertical accuracy calls only exist from SDK 26, hence the version check before
        // touching them.
        if (Build.VERSION.SDK_INT >= 26 && location.hasVerticalAccuracy()) {
            map.put("verticalAccuracy", (double) location.getVerticalAccuracyMeters());
        }
        return map.build();
    }

    public final void requestLocation(long timeoutMillis, long maxAgeMillis, MethodChannel.Result result) {
        if (this.activeRequest != null) {
            result.error("BUSY", "Location request already active", null);
            return;
        }
        if (!hasFinePermission()) {
            result.error("PRECISE_PERMISSION_REQUIRED", "Precise location required", null);
            return;
        }
        ArrayList enabledProviders = getEnabledProviders();
        if (enabledProviders.isEmpty()) {
            result.error("SERVICE_DISABLED", "Location is disabled", null);
            return;
        }
        // Captured once, so the cache check and the listener use the same request start.
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // The cache is consulted only for a positive maxAgeMillis; zero or negative always waits
        // for a new fix.
        if (maxAgeMillis > 0) {
            ArrayList cachedFixes = new ArrayList();
            Iterator it = enabledProviders.iterator();
            while (it.hasNext()) {
                Location lastKnownLocation = this.locationManager.getLastKnownLocation((String) it.next());
                if (lastKnownLocation != null) {
                    cachedFixes.add(lastKnownLocation);
                }
            }
            ArrayList freshFixes = new ArrayList();
            Iterator it2 = cachedFixes.iterator();
            while (it2.hasNext()) {
                Location location = (Location) it2.next();
                if (isFreshEnough(maxAgeMillis, elapsedRealtimeNanos, location)) {
                    freshFixes.add(location);
                }
            }
            // Pick the most recent of the fresh cached fixes
            Iterator it3 = freshFixes.iterator();
            // Keeps the largest elapsedRealtimeNanos; on a tie the first one stays, and providers
            // are listed gps before network, so the gps fix wins.
            Location newest = null;
            if (it3.hasNext()) {
                newest = (Location) it3.next();
                long newestNanos = newest.getElapsedRealtimeNanos();
                while (it3.hasNext()) {
                    Location candidate = (Location) it3.next();
                    long candidateNanos = candidate.getElapsedRealtimeNanos();
                    if (newestNanos < candidateNanos) {
                        newest = candidate;
                        newestNanos = candidateNanos;
                    }
                }
            }
            if (newest != null) {
                result.success(locationToMap(newest));
                return;
            }
        }
        // The holders start empty and are filled afterwards, so the listener and timeout task can
        // each reach the other through its holder.
        RequestState requestState = new RequestState();
        Holder listener = new Holder();
        Holder timeoutTask = new Holder();
        listener.value = new LocationListenerImpl(maxAgeMillis, elapsedRealtimeNanos, requestState, this, listener, timeoutTask, result);
        timeoutTask.value = new TimeoutTask(requestState, this, listener, timeoutTask, result);
        // Set before any registration, so a call made while providers are being registered gets
        // BUSY.
        this.activeRequest = new ActiveRequest(requestState, this, listener, timeoutTask, result);
        int delayMillis = 0;
        try {
            for (Object element : enabledProviders) {
                String provider = (String) element;
                LocationListener locationListener = (LocationListener) listener.value;
                if (locationListener == null) {
                    Checks.throwUninitialized("listener");
                    throw null;
                }
                // Minimum interval 1000 ms and minimum distance 0 m, with callbacks delivered on
                // the main looper.
                this.locationManager.requestLocationUpdates(provider, 1000, 0.0f, locationListener, Looper.getMainLooper());
            }
            Runnable runnable = (Runnable) timeoutTask.value;
            if (runnable == null) {
                Checks.throwUninitialized("timeoutTask");
                throw null;
            }
            // Timeout is clamped to 1 s .. 120 s
            if (timeoutMillis >= 1000) {
                delayMillis = 120000;
                if (timeoutMillis <= 120000) {
                    delayMillis = (int) timeoutMillis;
                }
            } else {
                delayMillis = 1000;
            }
            // For example 500 becomes 1000, 45000 stays 45000 and 300000 becomes 120000; the int
            // cast cannot overflow because the value is at most 120000.
            this.handler.postDelayed(runnable, delayMillis);
        } catch (SecurityException e) {
            // A SecurityException from registration goes through finishRequest, which removes the
            // listener, cancels the not yet posted timeout, clears activeRequest and replies
            // PERMISSION_DENIED.
            finishRequest(requestState, this, listener, timeoutTask, result, null, "PERMISSION_DENIED");
        }
    }

    public final boolean isLocationEnabled() {
        // From SDK 28 the device-wide location setting is read directly; older versions count
        // location as on when either the gps or the network provider is enabled.
        if (Build.VERSION.SDK_INT >= 28) {
            return this.locationManager.isLocationEnabled();
        }
        return this.locationManager.isProviderEnabled("gps") || this.locationManager.isProviderEnabled("network");
    }

    public final boolean hasFinePermission() {
        return this.context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks gps then network in that order, keeping each one the device has and has enabled;
     * returns an empty list when neither qualifies.
     */
    public final ArrayList getEnabledProviders() {
        Iterable<String> candidates = ListWrapper.listOf(new String[]{"gps", "network"});
        ArrayList arrayList = new ArrayList();
        for (String str : candidates) {
            if (this.locationManager.getAllProviders().contains(str) && this.locationManager.isProviderEnabled(str)) {
                arrayList.add(str);
            }
        }
        return arrayList;
    }

    /**
     * No-op while already running. Permission and disabled-service problems are reported through
     * Errors, not thrown. Only the gps provider is used.
     */
    public final void startGnssUpdates() {
        if (this.gnssListener != null) {
            return;
        }
        if (!hasFinePermission()) {
            Errors.report("PRECISE_PERMISSION_REQUIRED");
            return;
        }
        ArrayList enabledProviders = getEnabledProviders();
        ArrayList arrayList = new ArrayList();
        for (Object element : enabledProviders) {
            if (Checks.areEqual((String) element, "gps")) {
                arrayList.add(element);
            }
        }
        if (arrayList.isEmpty()) {
            Errors.report("SERVICE_DISABLED");
            return;
        }
        // Assigned before registering, so a failure below can be rolled back through
        // stopGnssUpdates.
        GnssListener gnssListener = this.gnssListener = new GnssListener(this);
        this.locationManager.registerGnssStatusCallback(this.gnssCallback, this.handler);
        try {
            for (Object element : arrayList) {
                String str = (String) element;
                this.locationManager.requestLocationUpdates(str, 1000, 0.0f, gnssListener, Looper.getMainLooper());
            }
        } catch (Exception e) {
            // Removes the listener, unregisters the status callback and clears gnssListener before
            // rethrowing, so a later start is not blocked by the running check.
            stopGnssUpdates();
            throw e;
        }
    }

    /**
     * Clearing gnssListener lets startGnssUpdates register again, and clearing satellitesUsed
     * keeps a stale count out of later locationToMap results.
     */
    public final void stopGnssUpdates() {
        GnssListener locationListener = this.gnssListener;
        LocationManager locationManager = this.locationManager;
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        this.gnssListener = null;
        locationManager.unregisterGnssStatusCallback(this.gnssCallback);
        this.satellitesUsed = null;
    }
}
