package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import java.util.Date;
import java.util.Locale;

import wang.shatangju.wearbox.R;

/** Shared drawing of the status widgets: colours, bounds and the formatting of sizes and times. */
public abstract class WidgetHelper {
    // Text views of both widgets; RemoteViews skips those a layout lacks.
    private static final int[] TEXT_IDS = {
            R.id.widget_device_name, R.id.widget_connection_state, R.id.widget_battery_value,
            R.id.widget_storage_value, R.id.widget_apps_value, R.id.widget_watchfaces_value,
            R.id.widget_health_steps, R.id.widget_health_calories, R.id.widget_health_standing,
            R.id.widget_health_heart_rate, R.id.widget_health_blood_oxygen, R.id.widget_health_stress,
            R.id.widget_health_sleep};
    private static final int[] MUTED_IDS = {R.id.widget_updated, R.id.widget_health_updated};

    /** Colours the background and the texts; with tintProgress also the progress bars (API 31+). */
    public static void applyTheme(RemoteViews views, ColorScheme colors, boolean tintProgress) {
        views.setInt(R.id.widget_root, "setBackgroundColor", colors.background);
        for (int id : TEXT_IDS) {
            views.setTextColor(id, colors.text);
        }
        for (int id : MUTED_IDS) {
            views.setTextColor(id, colors.muted);
        }
        if (tintProgress && Build.VERSION.SDK_INT >= 31) {
            ColorStateList accent = ColorStateList.valueOf(colors.accent);
            views.setColorStateList(R.id.widget_battery_progress, "setProgressTintList", accent);
            views.setColorStateList(R.id.widget_storage_progress, "setProgressTintList", accent);
        }
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Bytes in 1024 steps with one decimal above bytes, e.g. 1536 gives "1.5 KB"; negative is unknown. */
    public static String formatSize(long bytes) {
        if (bytes < 0L) {
            return "—";
        }
        if (bytes < 1024L) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes / 1024d;
        int unit = 0;
        while (value >= 1024d && unit < units.length - 1) {
            value /= 1024d;
            unit++;
        }
        return String.format(Locale.ROOT, "%.1f %s", value, units[unit]);
    }

    /** The time of the last update in the user's clock format; 0 or less means never. */
    public static String formatUpdated(Context context, long millis) {
        if (millis <= 0L) {
            return context.getString(R.string.widget_no_value);
        }
        return DateFormat.getTimeFormat(context).format(new Date(millis));
    }
}
