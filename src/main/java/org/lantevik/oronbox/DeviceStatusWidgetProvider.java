/*
 * Fills a home-screen widget with a snapshot of a paired device's state, read from the
 * "oronbox_status_surfaces" shared preferences: name, connection state, battery, storage, and app
 * and watch-face counts. It overrides widgetId, layoutFor and updateViews from
 * StatusWidgetProvider. updateViews reads every stored value first, applies the colour scheme,
 * then sets each view. A negative number read back from the preferences means the value is not
 * known, and the view shows a placeholder instead.
 */
package org.lantevik.oronbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import unnamed.ColorScheme;
import unnamed.PeripheralCodec;
import unnamed.StringUtils;
import unnamed.Messages;
import unnamed.WidgetHelper;
import unnamed.StatusWidgetProvider;

import wang.shatangju.wearbox.R;

public final class DeviceStatusWidgetProvider extends StatusWidgetProvider {
    @Override
    public int widgetId() { return 4201; }

    @Override
    public int layoutFor(int width, int height) {
        // Both limits must be met, so a 200x80 widget still gets the small layout because its
        // height is under 96.
        boolean medium = width >= 160 && height >= 96;
        return medium ? R.layout.widget_device_status_medium
                : R.layout.widget_device_status_small;
    }

    @Override
    public void updateViews(Context context, RemoteViews views) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("oronbox_status_surfaces",
                        Context.MODE_PRIVATE);
        // The -1 defaults mark values that were never written, and the range checks below test for
        // them.
        boolean hasDevice = prefs.getBoolean("device.has", false);
        String name = prefs.getString("device.name", "");
        boolean connected = prefs.getBoolean("device.connected", false);
        boolean connecting = prefs.getBoolean("device.connecting", false);
        int battery = prefs.getInt("device.battery", -1);
        boolean charging = prefs.getBoolean("device.charging", false);
        long storageUsed = prefs.getLong("device.storageUsed", -1L);
        long storageTotal = prefs.getLong("device.storageTotal", -1L);
        int apps = prefs.getInt("device.appCount", -1);
        int watchfaces = prefs.getInt("device.watchfaceCount", -1);
        long updatedAt = prefs.getLong("device.updatedAt", 0L);

        ColorScheme colors = PeripheralCodec.load(context);
        WidgetHelper.applyTheme(views, colors, true);

        // A missing or empty name falls back to the same widget_no_device text that the state line
        // uses.
        String deviceName = name == null ? "" : name;
        deviceName = StringUtils.isEmpty(deviceName) ?
                context.getString(R.string.widget_no_device) :
                deviceName;
        views.setTextViewText(R.id.widget_device_name, deviceName);

        // Checks run in order: no device, then connecting, then connected, so connecting wins even
        // when the connected flag is also set.
        String state = !hasDevice ?
                context.getString(R.string.widget_no_device) :
                connecting ? context.getString(R.string.widget_connecting) :
                        connected ? context.getString(R.string.widget_connected) :
                                context.getString(R.string.widget_disconnected);
        views.setTextViewText(R.id.widget_connection_state, state);

        // Only 0 through 100 is shown as a percentage; the -1 default or any out-of-range value
        // shows the widget_no_value placeholder.
        String batteryText = battery >= 0 && battery < 101 ?
                battery + "%" :
                context.getString(R.string.widget_no_value);
        views.setTextViewText(R.id.widget_battery_value, batteryText);
        // The charging icon goes in the end (right) slot, and passing 0 for a slot clears it, so
        // the icon disappears once charging stops.
        views.setTextViewCompoundDrawables(R.id.widget_battery_value,
                0, 0, charging ? R.drawable.ic_widget_charging : 0, 0);
        views.setTextColor(R.id.widget_battery_value,
                charging ? colors.accent : colors.muted);
        views.setProgressBar(R.id.widget_battery_progress, 100,
                WidgetHelper.clamp(battery, 0, 100), false);

        // A total of 0 or below, including the -1 default, shows the placeholder; the same test
        // keeps the percentage below from dividing by zero.
        String storageText = storageTotal > 0L ?
                Messages.join(
                        WidgetHelper.formatSize(storageUsed), " / ",
                        WidgetHelper.formatSize(storageTotal)) :
                context.getString(R.string.widget_no_value);
        views.setTextViewText(R.id.widget_storage_value, storageText);
        // The ratio is computed in double and then truncated: 1 GB used of 3 GB gives 33.33, which
        // becomes 33.
        int storagePercent = storageTotal > 0L ?
                WidgetHelper.clamp(
                        (int) ((double) storageUsed / (double) storageTotal * 100d),
                        0, 100) : 0;
        views.setProgressBar(R.id.widget_storage_progress, 100,
                storagePercent, false);

        // A count of 0 is real and is shown; only negative values, including the -1 default, get
        // the placeholder.
        String appsText = apps >= 0 ?
                String.valueOf(apps) :
                context.getString(R.string.widget_no_value);
        views.setTextViewText(R.id.widget_apps_value, appsText);
        String wfText = watchfaces >= 0 ?
                String.valueOf(watchfaces) :
                context.getString(R.string.widget_no_value);
        views.setTextViewText(R.id.widget_watchfaces_value, wfText);
        views.setTextViewText(R.id.widget_updated,
                WidgetHelper.formatUpdated(context, updatedAt));
    }
}
