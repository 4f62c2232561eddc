/*
 * Drives the background, phone_finder and screenshots channels from the Dart side and checks their
 * effects through Robolectric's shadow notification manager, media player, audio manager, vibrator
 * and MediaStore. A service the app starts is only created and run when Host.idle runs, so
 * background() idles before it reads the notification. Permissions stay ungranted until a test
 * grants them through Host, which also answers any pending permission request. The last test fakes
 * an SDK level below 29 to reach the runtime storage-permission path, and restores the real level
 * afterwards.
 */
package org.lantevik.oronbox;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background notification, the phone finder and screenshots, driven from the Dart side of a started MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundFinderScreenshotsTest {
    private Host host;
    private MainActivity activity;

    @Before
    public void setUp() {
        host = Host.start(null);
        activity = host.activity;
    }

    private Object call(String channel, String method, Object arguments) throws InterruptedException {
        return host.call("org.evleria.oronbox/" + channel, method, arguments);
    }

    /** The background notification, once the services the calls started or stopped have run. */
    private Notification background() {
        // Without this idle, the foreground service that the last call started or stopped has not
        // run yet, and the notification read would be out of date.
        host.idle();
        return shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(2401);
    }

    /**
     * Returns null when the extra is absent, for example EXTRA_TEXT once the connection has ended.
     */
    private static String text(Notification notification, String key) {
        CharSequence value = notification.extras.getCharSequence(key);
        return value == null ? null : value.toString();
    }

    @Test
    public void backgroundNotificationFollowsTasksAndTheConnection() throws Exception {
        // Granted before begin; the next test shows beginPlugin being refused without this
        // permission.
        host.grant(Manifest.permission.BLUETOOTH_CONNECT);
        // Task ids count up from 1, and the notification title shows the newest task's label,
        // backup.
        assertEquals(1, call("background", "begin", Map.of("label", "sync")));
        assertEquals(2, call("background", "begin", Map.of("label", "backup")));
        assertEquals("backup", text(background(), Notification.EXTRA_TITLE));
        assertEquals("oronbox_background_tasks", background().getChannelId());
        assertEquals("Background tasks", activity.getSystemService(NotificationManager.class)
                .getNotificationChannel("oronbox_background_tasks").getName().toString());

        // While a connection is active, its label becomes the title and its battery becomes the
        // text as a percentage; the update to 75 replaces the 80.
        call("background", "beginConnection", Map.of("label", "Band", "battery", 80));
        call("background", "updateConnection", Map.of("label", "Band", "battery", 75));
        assertEquals("Band", text(background(), Notification.EXTRA_TITLE));
        assertEquals("75%", text(background(), Notification.EXTRA_TEXT));
        call("background", "end", Map.of("id", 1));
        call("background", "endConnection", null);
        // Ending task 1 and the connection leaves only task 2, so the title falls back to backup
        // and the text disappears.
        assertEquals("backup", text(background(), Notification.EXTRA_TITLE));
        assertNull(text(background(), Notification.EXTRA_TEXT));
        call("background", "end", Map.of("id", 2));
        // With no task and no connection left, the notification is removed.
        assertNull(background());
    }

    @Test
    public void pluginWorkNeedsTheForegroundToStart() throws Exception {
        // Without BLUETOOTH_CONNECT, beginPlugin is refused with BACKGROUND_UNAVAILABLE and posts
        // nothing.
        assertEquals("BACKGROUND_UNAVAILABLE", ((Host.Error) call("background", "beginPlugin", Map.of("label", "fetch"))).code);
        assertNull(background());
        host.grant(Manifest.permission.BLUETOOTH_CONNECT);
        // After the grant, the same call succeeds with id 2, and the notification shows its label.
        assertEquals(2, call("background", "beginPlugin", Map.of("label", "fetch")));
        assertEquals("fetch", text(background(), Notification.EXTRA_TITLE));
    }

    @Test
    public void phoneFinderRingsTheAlarmLoudlyAndVibratesUntilStopped() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects each shadow player as the app creates it, since the app's player object isn't
        // otherwise reachable from the test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // The alarm volume starts at 1 so the test can see start raise it to the maximum and stop
        // bring it back.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        assertNull(call("phone_finder", "start", null));
        ShadowMediaPlayer player = players.get(0);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // The player's source is the default alarm sound that Host.start registered as playable
        // media.
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM), player.getSourceUri());
        assertEquals(AudioAttributes.USAGE_ALARM, player.getAudioAttributes().getUsage());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertTrue(shadowOf(vibrator).isVibrating());
        // A repeat index of 0 loops the vibration pattern from its start until it is cancelled.
        assertEquals(0, shadowOf(vibrator).getRepeat());

        assertNull(call("phone_finder", "stop", null));
        // stop ends the player, restores the alarm volume to 1 and cancels the vibration.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertFalse(shadowOf(vibrator).isVibrating());

        // Makes loading the alarm sound throw, so start fails with PHONE_FINDER_START_FAILED and
        // must not leave the vibrator running.
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new IOException("no alarm sound"));
        assertEquals("PHONE_FINDER_START_FAILED", ((Host.Error) call("phone_finder", "start", null)).code);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void screenshotsAreSavedToPictures() throws Exception {
        String folder = Environment.getExternalStorageDirectory().getPath() + "/Pictures/OronBox/Screenshots/";
        // A name without an extension gets .png added; a name that already has it keeps it as it
        // is.
        assertEquals(folder + "watch.png", call("screenshots", "save", Map.of("bytes", new byte[]{1}, "fileName", "watch")));
        assertEquals(folder + "face.png", call("screenshots", "save", Map.of("bytes", new byte[]{2}, "fileName", "face.png")));
        // Saving watch again answers the same path, and the query below finds a single watch.png
        // row, so a repeated name does not add a second row.
        assertEquals(folder + "watch.png", call("screenshots", "save", Map.of("bytes", new byte[]{3}, "fileName", "watch")));
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.getContentUri("external_primary"),
                new String[]{"_display_name"}, "relative_path = ? AND mime_type = ? AND is_pending = 0",
                new String[]{"Pictures/OronBox/Screenshots", "image/png"}, "_id");
        // Ordered by _id, the rows come back as face.png, then watch.png.
        assertEquals(List.of("face.png", "watch.png"), Host.column(cursor));
        // A save without bytes is refused with INVALID_ARGUMENT.
        assertEquals("INVALID_ARGUMENT", ((Host.Error) call("screenshots", "save", Map.of("fileName", "watch"))).code);
    }

    @Test
    public void screenshotBelowApi29WaitsForTheStoragePermission() throws Exception {
        // Only sdk 35 is at hand; the save asks for the storage permission below API 29.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static shared by every later test in the JVM, so it is set to 28 here and
        // put back in finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            List<Object> replies = new ArrayList<>();
            // The first save uses the callback form of call so that its reply can arrive after the
            // permission answer; while it waits, a second save is refused at once with
            // PERMISSION_REQUEST_PENDING.
            host.call("org.evleria.oronbox/screenshots", "save", Map.of("bytes", new byte[]{1}, "fileName", "a"), replies::add);
            assertEquals("PERMISSION_REQUEST_PENDING", ((Host.Error) call("screenshots", "save", Map.of("bytes", new byte[]{2}, "fileName", "b"))).code);
            host.deny(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Denying answers the pending request, and the first save replies PERMISSION_DENIED.
            assertEquals("PERMISSION_DENIED", ((Host.Error) replies.get(0)).code);

            // The host answers outside Activity's dispatch, which would let the activity ask again.
            host = Host.start(null);
            // In the new activity, granting the permission lets the waiting save go on; it replies
            // with the file's absolute path under the public Pictures folder, the second entry in
            // replies.
            host.call("org.evleria.oronbox/screenshots", "save", Map.of("bytes", new byte[]{7}, "fileName", "a"), replies::add);
            host.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "OronBox/Screenshots/a.png");
            assertEquals(file.getAbsolutePath(), replies.get(1));
            assertArrayEquals(new byte[]{7}, Files.readAllBytes(file.toPath()));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
