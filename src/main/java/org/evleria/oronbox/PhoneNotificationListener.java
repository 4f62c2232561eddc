package org.evleria.oronbox;

import android.app.Notification;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import io.flutter.plugin.common.EventChannel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Listens to the phone's notifications once the user grants access and sends each posted one to
 * Dart through the sink that the notifications event stream sets, on the main thread. The app's
 * own notifications, ongoing ones and group summaries are not sent.
 */
public final class PhoneNotificationListener extends NotificationListenerService {
    public static volatile EventChannel.EventSink sink;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        if (getPackageName().equals(sbn.getPackageName()) || sbn.isOngoing()
                || (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            return;
        }
        Bundle extras = notification.extras;
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("key", sbn.getKey());
        event.put("package", sbn.getPackageName());
        event.put("title", text(extras, Notification.EXTRA_TITLE));
        event.put("text", text(extras, Notification.EXTRA_TEXT));
        event.put("postTime", sbn.getPostTime());
        mainHandler.post(() -> {
            EventChannel.EventSink current = sink;
            if (current != null) {
                current.success(event);
            }
        });
    }

    private static String text(Bundle extras, String key) {
        CharSequence value = extras == null ? null : extras.getCharSequence(key);
        return value == null ? null : value.toString();
    }
}
