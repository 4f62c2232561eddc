package unnamed;

import android.app.ActivityOptions;
import android.app.Notification;

/**
 * These wrappers call platform methods that exist only on recent API levels, so callers must check
 * the level first.
 */
public abstract class ApiCompat {

    public static void setPassThrough(ActivityOptions activityOptions, boolean allowed) {
        activityOptions.setAllowPassThroughOnTouchOutside(allowed);
    }

    public static void clearCriticalText(Notification.Builder builder) {
        builder.setShortCriticalText(null);
    }
}
