/*
 * Fills a home-screen health widget from values cached under "health.*" keys in the
 * "oronbox_status_surfaces" shared preferences. These values are steps, active calories, standing
 * hours, heart rate, blood oxygen, stress, sleep duration and the last update time. A negative
 * reading means no value: steps, calories and stress then show a dash, and the other fields show
 * the widget_no_value string. It overrides widgetId, layoutFor and updateViews from
 * StatusWidgetProvider, using the same size rule as the device widget.
 */
package org.lantevik.oronbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import unnamed.ColorScheme;
import unnamed.PeripheralCodec;
import unnamed.WidgetHelper;
import unnamed.StatusWidgetProvider;

import wang.shatangju.wearbox.R;

public final class HealthStatusWidgetProvider extends StatusWidgetProvider {
    @Override
    public int widgetId() { return 4202; }

    @Override
    public int layoutFor(int width, int height) {
        // Both dimensions must reach their limits; a widget 160 wide but only 90 high gets the
        // small layout.
        boolean medium = width >= 160 && height >= 96;
        return medium ? R.layout.widget_health_status_medium
                : R.layout.widget_health_status_small;
    }

    @Override
    public void updateViews(Context context, RemoteViews views) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("oronbox_status_surfaces",
                        Context.MODE_PRIVATE);
        // Every reading defaults to -1, so a key that was never written counts as missing rather
        // than zero.
        int steps = prefs.getInt("health.steps", -1);
        int calories = prefs.getInt("health.activeCalories", -1);
        int standingHours = prefs.getInt("health.standingHours", -1);
        int heartRate = prefs.getInt("health.heartRate", -1);
        prefs.getLong("health.heartRateAt", -1L);
        int spo2 = prefs.getInt("health.bloodOxygen", -1);
        prefs.getLong("health.bloodOxygenAt", -1L);
        int stress = prefs.getInt("health.stress", -1);
        prefs.getLong("health.stressAt", -1L);
        prefs.getInt("health.vitality", -1);
        int sleepDuration = prefs.getInt("health.sleepDuration", -1);
        prefs.getLong("health.sleepStart", -1L);
        prefs.getLong("health.sleepEnd", -1L);
        long updatedAt = prefs.getLong("health.updatedAt", 0L);

        ColorScheme colors = PeripheralCodec.load(context);
        // The theme is applied before any text is set, just as in the device widget, though with
        // false as the last argument.
        WidgetHelper.applyTheme(views, colors, false);

        views.setTextViewText(R.id.widget_health_steps,
                steps >= 0 ? String.valueOf(steps) : "—");
        views.setTextViewText(R.id.widget_health_calories,
                calories >= 0 ? String.valueOf(calories) : "—");
        views.setTextViewText(R.id.widget_health_standing,
                standingHours >= 0 ? standingHours + "h" :
                        context.getString(R.string.widget_no_value));
        views.setTextViewText(R.id.widget_health_heart_rate,
                heartRate >= 0 ? heartRate + " bpm" :
                        context.getString(R.string.widget_no_value));
        views.setTextViewText(R.id.widget_health_blood_oxygen,
                spo2 >= 0 ? spo2 + "%" :
                        context.getString(R.string.widget_no_value));
        views.setTextViewText(R.id.widget_health_stress,
                stress >= 0 ? String.valueOf(stress) : "—");
        String sleepText;
        // For example, 27000 seconds gives 7 hours and 1800 s / 60 = 30 minutes, shown as "7h
        // 30m"; 2700 seconds has 0 hours and shows "45m".
        if (sleepDuration >= 0) {
            // sleepDuration is in seconds
            int hours = sleepDuration / 3600;
            // Evaluated left to right as (sleepDuration % 3600) / 60, so leftover seconds are
            // dropped and 59 seconds shows "0m".
            int minutes = sleepDuration % 3600 / 60;
            sleepText = hours > 0 ? hours + "h " + minutes + "m" : minutes + "m";
        } else {
            sleepText = context.getString(R.string.widget_no_value);
        }
        views.setTextViewText(R.id.widget_health_sleep, sleepText);
        views.setTextViewText(R.id.widget_health_updated,
                WidgetHelper.formatUpdated(context, updatedAt));
    }
}
