/*
 * Connects a MainActivity to two Flutter channels: a method channel for notification requests and
 * an event channel for phone notifications. The constructor takes a one-shot notification location
 * out of the launching intent and renames two notification channels if they already exist. It then
 * hands method calls to a ChannelDispatcher and sets the stream handler. The static onMethodCall
 * switches on the method name. It reports listener access and send permission, returns the stored
 * location once, posts notifications whose tap reopens MainActivity with a location extra, opens
 * settings screens, and lists other apps' launcher entries.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.evleria.oronbox.PhoneNotificationListener;
import org.lantevik.oronbox.MainActivity;

import wang.shatangju.wearbox.R;

public final class NotificationsHandler {
    public final MainActivity activity;
    public final MethodChannel methodChannel;
    public final EventChannel eventChannel;
    public final NotificationManager notificationManager;

    /**
     * Holds the location taken from the launching intent's extra. getInitialLocation replies with
     * it and then sets it to null, so only the first call after construction sees a value.
     */
    public String initialLocation;

    public NotificationsHandler(final MainActivity activity, final BinaryMessenger binaryMessenger) {
        this.activity = activity;
        methodChannel = new MethodChannel(binaryMessenger, "org.evleria.oronbox/notifications");
        eventChannel = new EventChannel(binaryMessenger, "org.evleria.oronbox/notifications/phone");

        {
            final Intent intent;
            String initialLocation = null;
            // With no intent or no extra, the local stays null. When the extra is present it is
            // copied and then removed from the intent, so the same intent doesn't hand out the
            // location again.
            if ((intent = activity.getIntent()) != null && (initialLocation = intent.getStringExtra("org.evleria.oronbox.notification_location")) != null) {
                intent.removeExtra("org.evleria.oronbox.notification_location");
            }
            this.initialLocation = initialLocation;
        }

        notificationManager = activity.getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Existing channels get their names refreshed from the current resources.
            for (final ObjectPair channelDatum : ArrayListFactory.listOf(new ObjectPair[]{
                    new ObjectPair("oronbox_background_tasks", R.string.notification_background_channel),
                    new ObjectPair("oronbox_queue_activity", R.string.notification_queue_channel)})) {
                // Each pair is a channel id and a string resource id. A channel that doesn't exist
                // yet returns null and is skipped, so this loop only renames channels and never
                // creates one.
                final var id = (String) channelDatum.first;
                final var channel = notificationManager.getNotificationChannel(id);
                if (channel != null) {
                    channel.setName(this.activity.getString(((Number) channelDatum.second).intValue()));
                    // Passing an existing channel back to createNotificationChannel updates its
                    // name to the freshly loaded string.
                    notificationManager.createNotificationChannel(channel);
                }
            }
        }

        // Incoming method calls go to a ChannelDispatcher built with 17 and this handler.
        methodChannel.setMethodCallHandler(new ChannelDispatcher(17,this));
        eventChannel.setStreamHandler(new StreamHandlerImpl());
    }

    /**
     * Every matched case replies exactly once and returns. A null method name or an unmatched one
     * falls through to notImplemented.
     */
    public static final void onMethodCall(
            final NotificationsHandler handler,
            final MethodCall call,
            final MethodChannel.Result result
    ) {
        String method;
        if ((method = call.method) != null) {
            switch (method) {
                case "hasPhoneAccess": {
                    final boolean granted;
                    // On API 27 and later the NotificationManager is asked about the
                    // PhoneNotificationListener component itself. Older versions read the secure
                    // setting and only check whether any listener from this package is enabled.
                    if (Build.VERSION.SDK_INT >= 27) {
                        granted = handler.notificationManager.isNotificationListenerAccessGranted(new ComponentName(handler.activity, PhoneNotificationListener.class));
                    } else {
                        final String enabledListeners = Settings.Secure.getString(handler.activity.getContentResolver(), "enabled_notification_listeners");
                        final Set<String> packageNames;
                        // The parsed package set is reused until the setting value changes.
                        synchronized (NotificationListenerCache.lock) {
                            // Reparsing happens only when the setting is non-null and differs from
                            // the cached string. Otherwise the cached package set is reused as is.
                            if (enabledListeners != null && !enabledListeners.equals(NotificationListenerCache.cachedSetting)) {
                                // The setting is a colon-separated list of flattened component
                                // names, and split with -1 keeps empty pieces. unflattenFromString
                                // gives null for pieces without a slash, and those are dropped.
                                // For example, "a.b/a.b.L:c.d/c.d.M" yields {"a.b", "c.d"}.
                                final String[] components = enabledListeners.split(":", -1);
                                final HashSet<String> packages = new HashSet<>(components.length);
                                for (final String component : components) {
                                    final ComponentName componentName = ComponentName.unflattenFromString(component);
                                    if (componentName != null) {
                                        packages.add(componentName.getPackageName());
                                    }
                                }
                                // Set and source string are stored together under the lock, so the
                                // cache always pairs a set with the string it came from.
                                NotificationListenerCache.cachedPackages = packages;
                                NotificationListenerCache.cachedSetting = enabledListeners;
                            }
                            packageNames = NotificationListenerCache.cachedPackages;
                        }
                        granted = packageNames.contains(handler.activity.getPackageName());
                    }
                    result.success(granted);

                    return;
                }
                case "hasSendPermission": {
                    // Reports whether notifications are enabled for the app as a whole, read
                    // through a fresh NotificationListenerCache built on the activity.
                    result.success(new NotificationListenerCache(handler.activity).notificationManager.areNotificationsEnabled());
                    return;
                }
                case "getInitialLocation": {
                    result.success(handler.initialLocation);
                    handler.initialLocation = null;
                    return;
                }
                case "show": {
                    // Every break out of the post block leaves this false, so the reply tells the
                    // caller whether a notification was actually posted.
                    var didPost = false;

                    post: {
                        // Arguments that aren't a map post nothing.
                        Map<?, ?> params = call.arguments instanceof Map<?, ?> ? (Map<?, ?>) call.arguments : null;
                        if (params == null) {
                            break post;
                        }
                        NotificationManager notificationManager = handler.notificationManager;
                        Context context = handler.activity;
                        // Posting is skipped when the user has turned off the app's notifications.
                        if (!new NotificationListenerCache(context).notificationManager.areNotificationsEnabled()) {
                            break post;
                        }
                        // From Android 13 (TIRAMISU) on, the runtime POST_NOTIFICATIONS permission
                        // must also be granted. Without it the block ends and false is returned.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                            // id, category, location, title and body must all be strings. A
                            // missing or differently typed value aborts the post.
                            final Object idValue = params.get("id");
                            if (!(idValue instanceof String)) {
                                break post;
                            }
                            final String id = (String) idValue;
                            final Object categoryValue = params.get("category");
                            if (!(categoryValue instanceof String)) {
                                break post;
                            }
                            final String category = (String) categoryValue;
                            final Object locationValue = params.get("location");
                            if (!(locationValue instanceof String)) {
                                break post;
                            }
                            final String location = (String) locationValue;
                            final Object titleValue = params.get("title");
                            if (!(titleValue instanceof String)) {
                                break post;
                            }
                            final String title = (String) titleValue;
                            final Object bodyValue = params.get("body");
                            if (!(bodyValue instanceof String)) {
                                break post;
                            }
                            final String body = (String) bodyValue;
                            // The category selects the channel. For example, category
                            // "queue_activity" gives "oronbox_queue_activity", one of the two
                            // channels the constructor renames.
                            final var channelId = "oronbox_" + category;

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationChannelSupport.prepare();
                                // The channel is created on first use with the notification title
                                // as its name. For an existing channel this call keeps the user's
                                // chosen importance, which the next check reads.
                                notificationManager.createNotificationChannel(new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_DEFAULT));
                                {
                                    // A channel the user has turned off posts nothing.
                                    final var channel = notificationManager.getNotificationChannel(channelId);
                                    if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                                        break post;
                                    }
                                }
                            }

                            final PendingIntent pendingIntent;
                            {
                                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the
                                // front instead of stacking a new one. The location travels in the
                                // same extra the constructor reads.
                                final Intent intent = new Intent(context, MainActivity.class)
                                        .setFlags(
                                                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        )
                                        .putExtra("org.evleria.oronbox.notification_location", location);
                                // Using id.hashCode() as the request code gives each id its own
                                // PendingIntent. FLAG_UPDATE_CURRENT replaces the stored location
                                // when the same id is shown again.
                                pendingIntent = PendingIntent.getActivity(context, id.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            }

                            final Notification notification;
                            {
                                final var builder = new NotificationBuilder(context, channelId);
                                builder.notification.icon = R.drawable.ic_wearbox_notification;
                                // Title, text and big text each pass through limitLength before
                                // being set.
                                builder.contentTitle = NotificationBuilder.limitLength(title);
                                builder.contentText = NotificationBuilder.limitLength(body);
                                final var style = new NotificationTextStyle(0);
                                style.bigText = NotificationBuilder.limitLength(body);
                                builder.setStyle(style);
                                builder.contentIntent = pendingIntent;
                                // Auto-cancel dismisses the notification when the user taps it.
                                builder.addFlag(Notification.FLAG_AUTO_CANCEL);
                                notification = builder.build();
                            }

                            // The notification is tagged with id and number 0, so showing the same
                            // id again replaces it instead of adding a second one.
                            notificationManager.notify(id, 0, notification);

                            didPost = true;
                        }
                    }

                    result.success(didPost);
                    return;
                }
                case "openSendSettings": {
                    final MainActivity activity = handler.activity;
                    openSettings: {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // API 26 and later first try the app's own notification settings
                            // screen.
                            var intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                            try {
                                activity.startActivity(intent);
                                // Once the screen starts, the break skips the fallback.
                                // ActivityNotFoundException is swallowed, and control falls
                                // through to the fallback instead.
                                break openSettings;
                            } catch (final ActivityNotFoundException ignored) {
                            }
                        }

                        // Falls back to the app details screen.
                        activity.startActivity(new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)
                        ));
                    }
                    // The reply is null as soon as a screen is started. It says nothing about what
                    // the user changes there.
                    result.success(null);
                    return;
                }
                case "openPhoneAccess": {
                    handler.activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                    result.success(null);
                    return;
                }
                case "listApps": {
                    // Queries every launcher activity on the device and then filters the results
                    // in two passes.
                    final var launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                    final List<ResolveInfo> resolved = handler.activity.getPackageManager().queryIntentActivities(launcherIntent, 0);
                    final ArrayList<ResolveInfo> otherApps = new ArrayList<>();
                    for (final ResolveInfo info : resolved) {
                        // Entries from this app's own package are left out.
                        if (!NullSafeEquality.areEqual(info.activityInfo.packageName, handler.activity.getPackageName())) {
                            otherApps.add(info);
                        }
                    }
                    // Only the first launcher entry of each package is listed.
                    final HashSet<String> seenPackages = new HashSet<>();
                    final ArrayList<ResolveInfo> uniqueApps = new ArrayList<>();
                    for (final ResolveInfo info : otherApps) {
                        if (seenPackages.add(info.activityInfo.packageName)) {
                            uniqueApps.add(info);
                        }
                    }
                    // Each remaining entry becomes a map with "package" and "name" keys. The name
                    // is the activity's label loaded through the package manager and converted to
                    // a string.
                    final ArrayList<Object> apps = new ArrayList<>(CollectionSizes.sizeOrDefault(uniqueApps, 10));
                    for (final ResolveInfo info : uniqueApps) {
                        apps.add(MapFactory.mapOf(new ObjectPair[]{
                                new ObjectPair("package", info.activityInfo.packageName),
                                new ObjectPair("name", info.loadLabel(handler.activity.getPackageManager()).toString())
                        }));
                    }
                    result.success(apps);
                    return;
                }
            }
        }
        result.notImplemented();
    }
}
