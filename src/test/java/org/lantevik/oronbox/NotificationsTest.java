/*
 * Drives the notification and status-surface method channels of a started MainActivity through
 * Host, and checks the Android side effects with Robolectric shadows. Each test starts its own
 * Host and grants permissions before any call that posts. It then compares channel replies with
 * posted notifications, started settings activities, the launcher app list, events on the phone
 * stream and widget view text. The first test covers posting, the one-shot initial location and
 * the settings and app list. The second covers forwarding other apps' notifications, and the third
 * covers home-screen widgets and the queue progress notification.
 */
package org.lantevik.oronbox;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import wang.shatangju.wearbox.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notifications channel, the phone-notification stream and the status surfaces of a started MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * Method channel shared by the notification calls; with the '/phone' suffix it names the event
     * stream used in the second test.
     */
    private static final String CHANNEL = "org.evleria.oronbox/notifications";
    /**
     * Intent extra key that getInitialLocation returns, both from the launch intent and from the
     * intent a posted notification opens.
     */
    private static final String LOCATION = "org.evleria.oronbox.notification_location";

    /**
     * Sends one call on the status surfaces channel and returns the reply; the last assertions
     * show that a failure comes back as a Host.Error.
     */
    private static Object status(Host host, String method, Object arguments) throws InterruptedException {
        return host.call("org.evleria.oronbox/status_surfaces", method, arguments);
    }

    /**
     * Reads the shown text of one view in a widget's inflated layout; if the id is absent,
     * findViewById returns null and this throws a NullPointerException.
     */
    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void showPostsWithItsLocationAndTheSettingsAndAppsAreReached() throws Exception {
        // The launch intent carries '/launch', which getInitialLocation must hand out exactly
        // once.
        Host host = Host.start(new Intent().putExtra(LOCATION, "/launch"));
        MainActivity activity = host.activity;
        // Posting needs this permission, so it is granted before hasSendPermission and show.
        host.grant(Manifest.permission.POST_NOTIFICATIONS);
        assertEquals(true, host.call(CHANNEL, "hasSendPermission", null));

        assertEquals(true, host.call(CHANNEL, "show", Map.of("id", "n1", "category", "alerts", "location", "/home", "title", "Hi", "body", "There")));
        // n2 differs from n1 only in lacking a location; it replies false and posts nothing, so
        // exactly one notification is counted below.
        assertEquals(false, host.call(CHANNEL, "show", Map.of("id", "n2", "category", "alerts", "title", "Hi", "body", "There")));
        ShadowNotificationManager notifications = shadowOf(activity.getSystemService(NotificationManager.class));
        assertEquals(1, notifications.size());
        // The id string "n1" becomes the notification tag with numeric id 0, and category "alerts"
        // maps to the channel "oronbox_alerts".
        Notification posted = notifications.getNotification("n1", 0);
        assertEquals("oronbox_alerts", posted.getChannelId());
        assertEquals("Hi", shadowOf(posted).getContentTitle().toString());
        assertEquals("There", shadowOf(posted).getContentText().toString());

        assertEquals("/launch", host.call(CHANNEL, "getInitialLocation", null));
        // A second read returns null because the first read consumed the location.
        assertNull(host.call(CHANNEL, "getInitialLocation", null));
        // A tap is simulated by delivering the notification's saved content intent to onNewIntent,
        // which makes '/home' the next initial location, again readable once.
        activity.onNewIntent(shadowOf(posted.contentIntent).getSavedIntent());
        assertEquals("/home", host.call(CHANNEL, "getInitialLocation", null));
        assertNull(host.call(CHANNEL, "getInitialLocation", null));

        // Each open call starts one activity, read back in order from the shadow's queue of
        // started activities.
        host.call(CHANNEL, "openSendSettings", null);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        host.call(CHANNEL, "openPhoneAccess", null);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = new ArrayList<>();
        // Entries are 'package:label', and the full string is the activity name so each entry is
        // distinct. The second mail entry and the app's own package are expected to drop out,
        // leaving one app per package with this app excluded.
        for (String app : new String[]{"com.example.chat:Chat", "com.example.mail:Mail", "com.example.mail:Mail 2", activity.getPackageName() + ":Box"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = app.split(":")[0];
            info.activityInfo.name = app;
            info.nonLocalizedLabel = app.split(":")[1];
            apps.add(info);
        }
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, apps);
        assertEquals(List.of(Map.of("package", "com.example.chat", "name", "Chat"), Map.of("package", "com.example.mail", "name", "Mail")),
                host.call(CHANNEL, "listApps", null));
    }

    @Test
    public void otherAppsNotificationsReachThePhoneStreamOnceAccessIsGranted() throws Exception {
        // With no grant yet, phone access reads false; granting the listener binding permission
        // turns it true.
        Host host = Host.start(null);
        assertEquals(false, host.call(CHANNEL, "hasPhoneAccess", null));
        host.grant(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE);
        assertEquals(true, host.call(CHANNEL, "hasPhoneAccess", null));

        List<Object> events = new ArrayList<>();
        // Plays the Dart side: each event on the phone stream is decoded from its envelope into
        // the list, and a 'listen' call then opens the stream.
        host.executor.dartSide().setMessageHandler(CHANNEL + "/phone", (event, reply) -> events.add(Host.decodeEnvelope(event)));
        host.executor.dartSide().send(CHANNEL + "/phone", StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("listen", null)));
        // Of these four posts only the first counts: the app's own notification, an ongoing event
        // and a group summary each yield no event, so exactly one arrives.
        host.post("com.example.chat", "Ann", "See you", 0);
        host.post(host.activity.getPackageName(), "Own", "Skipped", 0);
        host.post("com.example.music", "Playing", "Skipped", Notification.FLAG_ONGOING_EVENT);
        host.post("com.example.chat", "2 chats", "Skipped", Notification.FLAG_GROUP_SUMMARY);

        assertEquals(1, events.size());
        Map<?, ?> event = (Map<?, ?>) events.get(0);
        assertEquals("com.example.chat", event.get("package"));
        assertEquals("Ann", event.get("title"));
        assertEquals("See you", event.get("text"));
    }

    @Test
    public void widgetsShowWhatWasSentAndTheQueueNotificationComesAndGoes() throws Exception {
        Host host = Host.start(null);
        MainActivity activity = host.activity;
        AppWidgetManager manager = AppWidgetManager.getInstance(activity);
        ShadowAppWidgetManager widgets = shadowOf(manager);
        // Makes each update rebuild the views, so getViewFor shows the text of the latest update.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        // Two device widgets start in the small layout. The second then gets minimum size options
        // of 250 by 110, which selects a layout with storage, apps and watch-face values, while
        // the first keeps a layout with no apps view.
        int[] device = widgets.createWidgets(DeviceStatusWidgetProvider.class, R.layout.widget_device_status_small, 2);
        int health = widgets.createWidget(HealthStatusWidgetProvider.class, R.layout.widget_health_status_small);
        Bundle medium = new Bundle();
        medium.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250);
        medium.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 110);
        manager.updateAppWidgetOptions(device[1], medium);

        // An appCount of -2 is shown as '--', as is the watch-face count, which is not in the map;
        // storage of 1024 of 4096 bytes renders as '1.0 KB / 4.0 KB'.
        assertNull(status(host, "updateDeviceStatus", Map.of("hasDevice", true, "deviceName", "Band 9", "connected", true,
                "battery", 76, "storageUsed", 1024L, "storageTotal", 4096L, "appCount", -2)));
        View small = widgets.getViewFor(device[0]);
        assertEquals("Band 9", text(small, R.id.widget_device_name));
        assertEquals("Connected", text(small, R.id.widget_connection_state));
        assertEquals("76%", text(small, R.id.widget_battery_value));
        assertNull(small.findViewById(R.id.widget_apps_value));
        View large = widgets.getViewFor(device[1]);
        assertEquals("1.0 KB / 4.0 KB", text(large, R.id.widget_storage_value));
        assertEquals("--", text(large, R.id.widget_apps_value));
        assertEquals("--", text(large, R.id.widget_watchfaces_value));

        // Health values missing from the map, such as calories, show an em dash, and the device
        // widget keeps its earlier text through this update.
        assertNull(status(host, "updateHealthStatus", Map.of("steps", 5400, "heartRate", 72)));
        assertEquals("5400", text(widgets.getViewFor(health), R.id.widget_health_steps));
        assertEquals("72 bpm", text(widgets.getViewFor(health), R.id.widget_health_heart_rate));
        assertEquals("—", text(widgets.getViewFor(health), R.id.widget_health_calories));
        assertEquals("Band 9", text(widgets.getViewFor(device[0]), R.id.widget_device_name));

        host.grant(Manifest.permission.POST_NOTIFICATIONS);
        assertNull(status(host, "updateQueueActivity", Map.of("title", "Installing", "body", "Face 2 of 5", "progress", 40)));
        ShadowNotificationManager notifications = shadowOf(activity.getSystemService(NotificationManager.class));
        // The queue notification is looked up by the fixed id 2402 with no tag; its progress of 40
        // and its texts come straight from the map.
        Notification queue = notifications.getNotification(2402);
        assertEquals("Installing", shadowOf(queue).getContentTitle().toString());
        assertEquals("Face 2 of 5", shadowOf(queue).getContentText().toString());
        assertEquals(40, shadowOf(queue).getProgress());
        assertNull(status(host, "clearQueueActivity", null));
        assertNull(notifications.getNotification(2402));
        // A plain string argument yields a Host.Error, and a null argument to updateDeviceStatus
        // yields the code INVALID_ARGUMENT.
        assertTrue(status(host, "updateQueueActivity", "Installing") instanceof Host.Error);
        assertEquals("INVALID_ARGUMENT", ((Host.Error) status(host, "updateDeviceStatus", null)).code);
    }
}
