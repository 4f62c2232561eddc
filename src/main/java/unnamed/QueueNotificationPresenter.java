/*
 * Builds and posts a single queue-progress notification from a map of values. On API 26 and later
 * it first creates the low-importance channel the notification needs. Each call posts under the
 * same id, so repeated calls update one entry instead of adding new ones.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Map;

import org.lantevik.oronbox.MainActivity;

import wang.shatangju.wearbox.R;

/**
 * Shows the queue's progress as notification 2402 on the "oronbox_queue_activity" channel; a tap
 * opens the app. The map gives "title", "body", "progress" (0 to 100, negative for unknown, absent
 * for none) and "ongoing".
 */
public abstract class QueueNotificationPresenter {
    private static final int NOTIFICATION_ID = 2402;
    private static final String CHANNEL_ID = "oronbox_queue_activity";

    public static void showQueueActivity(Context context, Map map) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Notification channels exist only from API 26 on. Creating an existing channel again does
        // not duplicate it, so doing it on every call is harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_queue_channel), NotificationManager.IMPORTANCE_LOW));
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID)
                : new Notification.Builder(context);
        // CLEAR_TOP together with SINGLE_TOP brings a running MainActivity to the front instead of
        // stacking a new copy.
        Intent open = new Intent(context, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // setOnlyAlertOnce makes only the first post alert. Later progress updates change the
        // entry silently, and a missing "ongoing" counts as false.
        builder.setSmallIcon(R.drawable.ic_wearbox_notification)
                .setContentTitle(text(map.get("title")))
                .setContentText(text(map.get("body")))
                .setOnlyAlertOnce(true)
                .setOngoing(Boolean.TRUE.equals(map.get("ongoing")))
                .setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Object progress = map.get("progress");
        if (progress instanceof Number) {
            int percent = ((Number) progress).intValue();
            // The bar is clamped to 0..100, and a negative value switches it to indeterminate. For
            // example, -1 shows an indeterminate bar at 0, and 150 shows 100.
            builder.setProgress(100, Math.max(0, Math.min(100, percent)), percent < 0);
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    private static CharSequence text(Object value) {
        // A missing value stays null and leaves that line empty. Any other value is turned into
        // text and passed through NotificationBuilder.limitLength.
        return value == null ? null : NotificationBuilder.limitLength(value.toString());
    }
}
