package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Collections;
import java.util.Set;

/**
 * The notification manager of a context, plus the process-wide cache of the packages parsed from
 * the enabled-listeners setting, keyed by the setting's text and guarded by lock.
 */
public final class NotificationListenerCache {
    public static final Object lock = new Object();
    public static String cachedSetting;
    public static Set<String> cachedPackages = Collections.emptySet();

    public final NotificationManager notificationManager;

    public NotificationListenerCache(Context context) {
        this.notificationManager = context.getSystemService(NotificationManager.class);
    }
}
