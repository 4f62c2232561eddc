/*
 * Connects a Flutter app to Android location services. A method channel handles permission queries
 * and requests, one-shot fixes, settings shortcuts, and starting or stopping the foreground
 * LocationService. An event channel hands out a sink for position updates. onAttachedToEngine must
 * run first, because it sets the context and the LocationFetcher that every other path reads. Two
 * results can stay open across callbacks: pendingResult for a permission dialog, and
 * pendingStartResult for a tracking start, which is guarded by a ten-second ShutdownTask on the
 * main-thread handler. The activity needed for permission dialogs exists only between the activity
 * attach and detach callbacks.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.List;

import org.evleria.wear_location.LocationService;

public final class LocationPlugin
        implements FlutterPlugin, MethodChannel.MethodCallHandler, EventChannel.StreamHandler, ActivityAware,
        PluginRegistry.RequestPermissionsResultListener {
    /**
     * Application context from the engine binding; it is null until onAttachedToEngine, and every
     * use checks it first.
     */
    public Context context;
    public EventChannel eventChannel;
    /**
     * Set only between onListen and onCancel, and cleared again when the engine detaches.
     */
    public EventChannel.EventSink eventSink;
    public LocationFetcher engine;
    public Activity activity;
    public ActivityPluginBinding activityBinding;
    public MethodChannel methodChannel;
    /**
     * Result of the single permission request allowed at a time; it is set just before the dialog
     * and cleared once answered or failed.
     */
    public MethodChannel.Result pendingResult;
    /**
     * Result of a tracking start that is still in progress; while it is set, further start calls
     * fail with BUSY, and stopTracking fails it with CANCELLED.
     */
    public MethodChannel.Result pendingStartResult;
    /**
     * Posted by startTracking to run after 10 seconds; stopTracking and a failed start remove it.
     */
    public ShutdownTask timeoutTask;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returns the wear_location preferences. If that file lacks the requested flag but a second
     * preferences file has it, the flag is first copied over, so a flag stored under the other
     * file still counts.
     */
    public final SharedPreferences getPreferences() {
        Context context = this.context;
        if (context == null) {
            Checks.throwUninitialized("context");
            throw null;
        }
        SharedPreferences preferences = context.getSharedPreferences("wear_location", Context.MODE_PRIVATE);
        if (!preferences.contains("requested")) {
            Context context2 = this.context;
            if (context2 == null) {
                Checks.throwUninitialized("context");
                throw null;
            }
            SharedPreferences legacy = context2.getSharedPreferences("oronbox_location", Context.MODE_PRIVATE);
            if (legacy.contains("requested")) {
                preferences.edit().putBoolean("requested", legacy.getBoolean("requested", false)).apply();
            }
        }
        return preferences;
    }

    public final boolean hasPermission(String permission) {
        Context context = this.context;
        if (context == null) {
            Checks.throwUninitialized("context");
            throw null;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Encodes permission state as an int. It returns 3 when fine or coarse is granted and
     * background is granted too, or the SDK is below 29, where no separate background permission
     * exists. It returns 2 when only foreground is granted, 1 when nothing is granted after an
     * earlier foreground request with both rationale checks false, and 0 otherwise. Example:
     * coarse only on SDK 33 without background gives 2.
     */
    public final int permissionStatus() {
        LocationFetcher locationFetcher = this.engine;
        if (locationFetcher == null) {
            Checks.throwUninitialized("engine");
            throw null;
        }
        if (locationFetcher.hasFinePermission() || hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (Build.VERSION.SDK_INT < 29 || hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                return 3;
            }
            return 2;
        }
        Activity currentActivity = this.activity;
        // Both rationale checks are false in two cases: never asked, and asked after the user
        // chose not to be asked again. The stored requested flag tells them apart, giving 0 or 1;
        // with no activity the result is always 0.
        if (getPreferences().getBoolean("requested", false) && currentActivity != null
                && !currentActivity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                && !currentActivity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return 1;
        }
        return 0;
    }

    /**
     * Posts a notification that opens the app when tapped, built from the recoveryTitle and
     * recoveryText arguments. It silently does nothing if either argument is missing, if
     * notification permission is lacking on SDK 33 and up, or if the package has no launch intent.
     */
    public final void showRecoveryNotification(MethodCall call) {
        String title = (String) call.argument("recoveryTitle");
        if (title == null)
            return;
        String text = (String) call.argument("recoveryText");
        if (text == null)
            return;
        if (Build.VERSION.SDK_INT >= 33 && !hasPermission(Manifest.permission.POST_NOTIFICATIONS)) {
            return;
        }
        Context context = this.context;
        if (context == null) {
            Checks.throwUninitialized("context");
            throw null;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= 26) {
            String channelName = (String) call.argument("channelName");
            // Creating the channel again with the same id is allowed, so this runs on every call.
            manager.createNotificationChannel(new NotificationChannel("wear_location_recovery", channelName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Context context2 = this.context;
        if (context2 == null) {
            Checks.throwUninitialized("context");
            throw null;
        }
        PackageManager packageManager = context2.getPackageManager();
        Context context3 = this.context;
        if (context3 == null) {
            Checks.throwUninitialized("context");
            throw null;
        }
        Intent intent = packageManager.getLaunchIntentForPackage(context3.getPackageName());
        if (intent == null)
            return;
        Context context4 = this.context;
        if (context4 == null) {
            Checks.throwUninitialized("context");
            throw null;
        }
        // FLAG_UPDATE_CURRENT makes a later post reuse this request-code-1 PendingIntent with the
        // newest intent, and a mutability flag is required from SDK 31.
        PendingIntent clickIntent = PendingIntent.getActivity(context4, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            Context context5 = this.context;
            if (context5 == null) {
                Checks.throwUninitialized("context");
                throw null;
            }
            builder = new Notification.Builder(context5, "wear_location_recovery");
        } else {
            Context context6 = this.context;
            if (context6 == null) {
                Checks.throwUninitialized("context");
                throw null;
            }
            builder = new Notification.Builder(context6);
        }
        Notification notification = builder.setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(title).setContentText(text).setContentIntent(clickIntent)
                .setAutoCancel(true).build();
        // Reusing id 7302 makes each new post replace the previous recovery notification instead
        // of stacking another one.
        manager.notify(7302, notification);
    }

    /**
     * Checks run in order: an activity and no pending request are required, a background request
     * needs fine permission already, and a request whose goal is already met returns the current
     * status without a dialog. Example: a background request on SDK 28 with fine granted reaches
     * the permissionStatus() == 3 shortcut and returns, so below SDK 29 only the foreground pair
     * is ever requested.
     */
    public final void requestPermission(boolean background, MethodChannel.Result result) {
        Activity currentActivity = this.activity;
        if (currentActivity == null) {
            result.error("NO_ACTIVITY", "Open the app to grant permission", null);
            return;
        }
        if (this.pendingResult != null) {
            result.error("BUSY", "Permission request already active", null);
            return;
        }
        if (background) {
            LocationFetcher locationFetcher = this.engine;
            if (locationFetcher == null) {
                Checks.throwUninitialized("engine");
                throw null;
            }
            if (!locationFetcher.hasFinePermission()) {
                result.error("FOREGROUND_PERMISSION_REQUIRED", "Grant foreground permission first", null);
                return;
            }
        }
        if (!background) {
            LocationFetcher locationFetcher2 = this.engine;
            if (locationFetcher2 == null) {
                Checks.throwUninitialized("engine");
                throw null;
            }
            if (locationFetcher2.hasFinePermission()) {
                result.success(permissionStatus());
                return;
            }
        }
        if (background && permissionStatus() == 3) {
            result.success(permissionStatus());
            return;
        }
        // From SDK 30 background access is granted on the app's settings page rather than in a
        // dialog. This opens that page and answers at once with the status as it stands, before
        // the user acts, and pendingResult stays unset.
        if (background && Build.VERSION.SDK_INT >= 30) {
            Context context = this.context;
            if (context == null) {
                Checks.throwUninitialized("context");
                throw null;
            }
            String packageName = context.getPackageName();
            Uri uri = Uri.parse("package:" + packageName);
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
            currentActivity.startActivity(intent);
            result.success(permissionStatus());
            return;
        }
        // Stored before the dialog so onRequestPermissionsResult can answer it; any other request
        // meets BUSY until then.
        this.pendingResult = result;
        if (!background) {
            // Only foreground requests set the flag that lets permissionStatus return 1.
            getPreferences().edit().putBoolean("requested", true).apply();
        }
        String[] permissions;
        if (background && Build.VERSION.SDK_INT >= 29) {
            String[] backgroundPerms = new String[1];
            backgroundPerms[0] = Manifest.permission.ACCESS_BACKGROUND_LOCATION;
            permissions = backgroundPerms;
        } else {
            String[] foregroundPerms = new String[2];
            foregroundPerms[0] = Manifest.permission.ACCESS_FINE_LOCATION;
            foregroundPerms[1] = Manifest.permission.ACCESS_COARSE_LOCATION;
            permissions = foregroundPerms;
        }
        try {
            // Code 7300 is the only request code onRequestPermissionsResult accepts.
            currentActivity.requestPermissions(permissions, 7300);
        } catch (Exception exception) {
            // Clearing the pending result here lets the next request proceed instead of failing
            // with BUSY.
            this.pendingResult = null;
            result.error("PERMISSION_REQUEST_FAILED", "Open settings to grant location permission", null);
        }
    }

    /**
     * Starts the location service and leaves result unanswered in pendingStartResult. The start is
     * refused while another start is pending, without fine permission, or with location services
     * switched off.
     */
    public final void startTracking(MethodCall call, MethodChannel.Result result) {
        if (this.pendingStartResult != null) {
            result.error("BUSY", "Location session is starting", null);
            return;
        }
        LocationFetcher locationFetcher = this.engine;
        if (locationFetcher == null) {
            Checks.throwUninitialized("engine");
            throw null;
        }
        if (!locationFetcher.hasFinePermission()) {
            result.error("PRECISE_PERMISSION_REQUIRED", "Precise location required", null);
            return;
        }
        LocationFetcher locationFetcher2 = this.engine;
        if (locationFetcher2 == null) {
            Checks.throwUninitialized("engine");
            throw null;
        }
        if (!locationFetcher2.isLocationEnabled()) {
            result.error("SERVICE_DISABLED", "Location is disabled", null);
            return;
        }
        this.pendingStartResult = result;
        // These static hooks on LocationService carry its callbacks back to this plugin; the
        // listener also keeps the method call.
        LocationService.locationTracker = new ServiceCallback(20, this);
        LocationService.listener = new ServiceListener(16, this, call);
        Context context = this.context;
        if (context == null) {
            Checks.throwUninitialized("context");
            throw null;
        }
        Intent intent = new Intent(context, LocationService.class);
        // All three keys are copied even when an argument is absent, in which case the extra holds
        // null.
        for (String key : (List<String>) ListUtil.asList(new String[]{"notificationTitle", "notificationText", "channelName"})) {
            intent.putExtra(key, (String) call.argument(key));
        }
        // Armed before the service start, so the catch below must remove it again.
        ShutdownTask timeoutTask = new ShutdownTask(10, this);
        this.handler.postDelayed(timeoutTask, 10000L);
        this.timeoutTask = timeoutTask;
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                Context context2 = this.context;
                if (context2 != null) {
                    ServiceStarter.startForegroundService(context2, intent);
                    return;
                } else {
                    Checks.throwUninitialized("context");
                    throw null;
                }
            } else {
                Context context3 = this.context;
                if (context3 != null) {
                    context3.startService(intent);
                    return;
                } else {
                    Checks.throwUninitialized("context");
                    throw null;
                }
            }
        } catch (Exception exception) {
            // Starting the service can throw, for example when the platform forbids a start from
            // the background. The listener, timeout and pending result are undone so a new start
            // is allowed, and the recovery notification offers a way to open the app.
            this.pendingStartResult = null;
            LocationService.listener = null;
            ShutdownTask task = this.timeoutTask;
            if (task != null)
                this.handler.removeCallbacks(task);
            this.timeoutTask = null;
            showRecoveryNotification(call);
            result.error("BACKGROUND_START_RESTRICTED", "Open the app to start location", null);
        }
    }

    /**
     * Tears a session down in this order: remove the timeout, stop GNSS updates, clear the
     * LocationService hooks so no further callbacks reach this plugin, fail a pending start with
     * CANCELLED, then stop the service.
     */
    public final void stopTracking() {
        ShutdownTask task = this.timeoutTask;
        if (task != null)
            this.handler.removeCallbacks(task);
        this.timeoutTask = null;
        LocationFetcher locationFetcher = this.engine;
        if (locationFetcher == null) {
            Checks.throwUninitialized("engine");
            throw null;
        }
        locationFetcher.stopGnssUpdates();
        LocationService.listener = null;
        LocationService.locationTracker = null;
        MethodChannel.Result result = this.pendingStartResult;
        if (result != null) {
            result.error("CANCELLED", "Location session cancelled", null);
        }
        this.pendingStartResult = null;
        Context context = this.context;
        if (context == null) {
            Checks.throwUninitialized("context");
            throw null;
        }
        Context context2 = this.context;
        if (context2 == null) {
            Checks.throwUninitialized("context");
            throw null;
        }
        context.stopService(new Intent(context2, LocationService.class));
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        this.activityBinding = binding;
        this.activity = binding.getActivity();
        // Registering as listener routes permission dialog outcomes to onRequestPermissionsResult.
        binding.addRequestPermissionsResultListener(this);
    }

    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        this.context = binding.getApplicationContext();
        this.engine = new LocationFetcher(this.context);
        MethodChannel method = new MethodChannel(binding.getBinaryMessenger(), "org.evleria.wear_location");
        method.setMethodCallHandler(this);
        this.methodChannel = method;
        EventChannel event = new EventChannel(binding.getBinaryMessenger(), "org.evleria.wear_location/positions");
        event.setStreamHandler(this);
        this.eventChannel = event;
        LocationFetcher locationFetcher = this.engine;
        if (locationFetcher != null) {
            // The fetcher's two subscriptions are EngineCallback instances of kinds 0 and 1, both
            // bound to this plugin.
            locationFetcher.primarySubscription = new EngineCallback(this, 0);
            locationFetcher.secondarySubscription = new EngineCallback(this, 1);
        } else {
            Checks.throwUninitialized("engine");
            throw null;
        }
    }

    public void onCancel(Object args) {
        this.eventSink = null;
    }

    /**
     * A full detach fails any pending permission request with NO_ACTIVITY, since no activity
     * remains to deliver its outcome.
     */
    public void onDetachedFromActivity() {
        ActivityPluginBinding binding = this.activityBinding;
        if (binding != null) {
            binding.removeRequestPermissionsResultListener(this);
        }
        this.activityBinding = null;
        this.activity = null;
        MethodChannel.Result result = this.pendingResult;
        if (result != null) {
            result.error("NO_ACTIVITY", "Permission request interrupted", null);
        }
        this.pendingResult = null;
    }

    /**
     * Unlike a full detach, this keeps pendingResult, so onRequestPermissionsResult can still
     * answer it after onReattachedToActivityForConfigChanges registers the listener again.
     */
    public void onDetachedFromActivityForConfigChanges() {
        ActivityPluginBinding binding = this.activityBinding;
        if (binding != null) {
            binding.removeRequestPermissionsResultListener(this);
        }
        this.activityBinding = null;
        this.activity = null;
    }

    /**
     * Stops any session first, which also fails a pending start. It then cancels an in-flight
     * one-shot request, detaches the fetcher's subscriptions and both channel handlers, and fails
     * a pending permission request with CANCELLED.
     */
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        stopTracking();
        LocationFetcher locationFetcher = this.engine;
        if (locationFetcher != null) {
            ActiveRequest activeRequest = locationFetcher.activeRequest;
            if (activeRequest != null) {
                activeRequest.cancel();
            }
            locationFetcher.stopGnssUpdates();
            locationFetcher.primarySubscription = null;
            locationFetcher.secondarySubscription = null;
            MethodChannel methodChannel = this.methodChannel;
            if (methodChannel != null) {
                methodChannel.setMethodCallHandler(null);
                EventChannel eventChannel = this.eventChannel;
                if (eventChannel != null) {
                    eventChannel.setStreamHandler(null);
                    this.eventSink = null;
                    MethodChannel.Result result = this.pendingResult;
                    if (result != null) {
                        result.error("CANCELLED", "Plugin detached", null);
                    }
                    this.pendingResult = null;
                    return;
                }
                Checks.throwUninitialized("events");
                throw null;
            }
            Checks.throwUninitialized("methods");
            throw null;
        }
        Checks.throwUninitialized("engine");
        throw null;
    }

    public void onListen(Object args, EventChannel.EventSink sink) {
        this.eventSink = sink;
    }

    /**
     * Routes on the method name; null or unknown names get notImplemented. A SecurityException
     * becomes PERMISSION_DENIED, and any other exception is reported with its message as the error
     * code, or LOCATION_ERROR when the message is null.
     */
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        try {
            String method = call.method;
            if (method != null) {
                switch (method) {
                    case "cancelCurrent": {
                        LocationFetcher locationFetcher4 = this.engine;
                        if (locationFetcher4 == null) {
                            Checks.throwUninitialized("engine");
                            throw null;
                        }
                        ActiveRequest activeRequest = locationFetcher4.activeRequest;
                        if (activeRequest != null) {
                            activeRequest.cancel();
                        }
                        result.success(null);
                        return;
                    }
                    case "openLocationSettings": {
                        Context context3 = this.context;
                        if (context3 == null) {
                            Checks.throwUninitialized("context");
                            throw null;
                        }
                        Intent intent2 = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from the
                        // application context.
                        context3.startActivity(intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        result.success(null);
                        return;
                    }
                    case "permission":
                        result.success(permissionStatus());
                        return;
                    case "openSettings": {
                        // Opens the same app details page as the SDK 30 background path in
                        // requestPermission, here without needing an activity.
                        Context context = this.context;
                        if (context == null) {
                            Checks.throwUninitialized("context");
                            throw null;
                        }
                        Context context2 = this.context;
                        if (context2 == null) {
                            Checks.throwUninitialized("context");
                            throw null;
                        }
                        String packageName = context2.getPackageName();
                        Uri uri = Uri.parse("package:" + packageName);
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        result.success(null);
                        return;
                    }
                    case "stop":
                        stopTracking();
                        result.success(null);
                        return;
                    case "start":
                        // No success is sent here: startTracking either fails result itself or
                        // leaves it in pendingStartResult.
                        startTracking(call, result);
                        return;
                    case "requestBackgroundPermission":
                        requestPermission(true, result);
                        return;
                    case "serviceEnabled": {
                        LocationFetcher locationFetcher = this.engine;
                        if (locationFetcher == null) {
                            Checks.throwUninitialized("engine");
                            throw null;
                        }
                        result.success(locationFetcher.isLocationEnabled());
                        return;
                    }
                    case "requestPermission":
                        requestPermission(false, result);
                        return;
                    case "current": {
                        LocationFetcher locationFetcher2 = this.engine;
                        if (locationFetcher2 == null) {
                            Checks.throwUninitialized("engine");
                            throw null;
                        }
                        // Defaults are a 30000 ms timeout and a maximum age of 0; passing only
                        // maximumAgeMs 5000 gives timeout 30000 and maxAge 5000. The result is
                        // handed to the fetcher and is not answered here.
                        Number timeoutMs = (Number) call.argument("timeoutMs");
                        long timeout = timeoutMs != null ? timeoutMs.longValue() : 30000L;
                        Number maximumAgeMs = (Number) call.argument("maximumAgeMs");
                        long maxAge = maximumAgeMs != null ? maximumAgeMs.longValue() : 0L;
                        locationFetcher2.requestLocation(timeout, maxAge, result);
                        return;
                    }
                    case "preciseEnabled": {
                        LocationFetcher locationFetcher3 = this.engine;
                        if (locationFetcher3 == null) {
                            Checks.throwUninitialized("engine");
                            throw null;
                        }
                        result.success(locationFetcher3.hasFinePermission());
                        return;
                    }
                    default:
                        break;
                }
            }
            result.notImplemented();
        } catch (SecurityException exception) {
            result.error("PERMISSION_DENIED", "Location permission unavailable", null);
        } catch (Exception exception) {
            String code = exception.getMessage();
            if (code == null) {
                code = "LOCATION_ERROR";
            }
            result.error(code, "Location operation failed", null);
        }
    }

    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    /**
     * Returns false for other request codes so other listeners can take them. The answer is
     * permissionStatus read again rather than grantResults, so it also covers coarse-only grants
     * and background state.
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 7300) {
            return false;
        }
        MethodChannel.Result result = this.pendingResult;
        if (result != null) {
            result.success(permissionStatus());
        }
        this.pendingResult = null;
        return true;
    }
}
