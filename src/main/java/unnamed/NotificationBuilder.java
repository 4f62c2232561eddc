package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * Collects a notification's icon, texts, style, tap intent and flags and builds it for the channel
 * given, on any API level.
 */
public final class NotificationBuilder {
    private static final int MAX_TEXT_LENGTH = 5120;

    public final Context context;
    public final String channelId;
    /** Holds the small icon and the flags until build. */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public NotificationTextStyle style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Cuts texts longer than 5120 characters, so a huge text cannot break the notification. */
    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_TEXT_LENGTH) {
            return text.subSequence(0, MAX_TEXT_LENGTH);
        }
        return text;
    }

    public void setStyle(NotificationTextStyle style) {
        this.style = style;
    }

    public void addFlag(int flag) {
        notification.flags |= flag;
    }

    public Notification build() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent);
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
        }
        Notification built = builder.build();
        built.flags |= notification.flags;
        return built;
    }
}
