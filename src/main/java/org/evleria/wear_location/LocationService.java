/*
 * Runs a foreground service that posts an ongoing, low-importance notification built from the
 * start intent's extras "channelName", "notificationTitle" and "notificationText". It reports the
 * result through the static listener: onResult(null) once the notification is posted, or
 * onResult(error) followed by stopSelf when any step throws. The static locationTracker is stopped
 * when the service is destroyed. START_NOT_STICKY on every path means the system does not recreate
 * the service after killing it.
 */
package org.evleria.wear_location;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import unnamed.CameraCompatHelper;
import unnamed.IndexedResultCallback;
import unnamed.LocationListener;

public final class LocationService extends Service {
    /**
     * Assigned from outside this class; onDestroy calls stop() on it when it is non-null.
     */
    public static IndexedResultCallback locationTracker;
    /**
     * Called exactly once per handled start: with null on success, or with the exception that
     * aborted startup.
     */
    public static LocationListener listener;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no extras for the notification, so the service stops instead of
        // entering the foreground.
        if (intent == null) { stopSelf(); return START_NOT_STICKY; }

        try {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Notification channels exist only from API 26, and this channel id must match the one
            // given to the API 26+ builder below.
            if (Build.VERSION.SDK_INT >= 26) {
                String channelId = "wear_location";
                String channelName = intent.getStringExtra("channelName");
                int channelImportance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel channel = new NotificationChannel(channelId, channelName, channelImportance);
                notificationManager.createNotificationChannel(channel);
            }

            // Tapping the notification opens the app's launch activity; if the package has no
            // launch entry, no content intent is attached.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            PendingIntent contentIntent = launchIntent == null ? null :
                    PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Notification.Builder notificationBuilder;
            if (Build.VERSION.SDK_INT < 26) notificationBuilder = new Notification.Builder(this);
            else notificationBuilder = new Notification.Builder(this, "wear_location");

            Notification notification = notificationBuilder.setSmallIcon(android.R.drawable.ic_menu_mylocation)
                    .setContentTitle(intent.getStringExtra("notificationTitle"))
                    .setContentText(intent.getStringExtra("notificationText"))
                    .setContentIntent(contentIntent).setOngoing(true).build();

            // From API 29 the foreground start goes through CameraCompatHelper; below that it uses
            // startForeground with the fixed notification id 7301.
            if (Build.VERSION.SDK_INT >= 29) CameraCompatHelper
                    .startForegroundNotification(this, notification);
            else startForeground(7301, notification);

            // Reading the static field into a local means the null check and the call use the same
            // reference even if the field is reassigned between them.
            LocationListener listener = LocationService.listener;
            if (listener != null) listener.onResult(null);
        } catch (Exception error) {
            // A failure anywhere from channel creation through the foreground start reaches the
            // listener, and the service then stops itself.
            LocationListener listener = LocationService.listener;
            if (listener != null) listener.onResult(error);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override public IBinder onBind(Intent intent) { return null; }

    @Override public void onDestroy() {
        // The tracker is stopped before the notification is taken down; STOP_FOREGROUND_REMOVE
        // also removes the notification.
        IndexedResultCallback tracker = locationTracker;
        if (tracker != null) tracker.stop();
        stopForeground(STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }
}
