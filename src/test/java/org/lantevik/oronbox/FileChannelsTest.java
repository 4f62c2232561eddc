/*
 * Drives the app's file method channels (initial file, logs, APK installer, recordings, backups)
 * the way Dart would, through Host, and checks each reply against files on disk, MediaStore rows,
 * started intents and the logs documents provider. Each test begins with a fresh MainActivity from
 * setUp; a test that needs a launch intent starts another Host in place of that one. Error replies
 * arrive as Host.Error, and the assertions compare only their code.
 */
package org.lantevik.oronbox;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

/** The app's file channels, driven from the Dart side of a started MainActivity (sdk 35). */
@RunWith(RobolectricTestRunner.class)
public class FileChannelsTest {
    private Host host;
    /**
     * Set from the first host only, so after a test restarts the activity it must use
     * host.activity, as initialFileIsTheOpenedFileOnce does.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        host = Host.start(null);
        activity = host.activity;
    }

    /**
     * Adds the app's channel prefix so tests give only the last part; Host.call throws an
     * AssertionError when no reply comes while it idles the main looper.
     */
    private Object call(String channel, String method, Object arguments) throws InterruptedException {
        return host.call("org.evleria.oronbox/" + channel, method, arguments);
    }

    /**
     * A reply that is a value rather than an error throws ClassCastException here, which fails the
     * test at that call.
     */
    private static String code(Object reply) {
        return ((Host.Error) reply).code;
    }

    /**
     * Lists display names of finished rows (is_pending = 0) under Documents/OronBox/<folder> on
     * the primary volume, in the provider's default order; Host.column closes the cursor.
     */
    private List<String> mediaNames(String folder) {
        Cursor cursor = activity.getContentResolver().query(MediaStore.Files.getContentUri("external_primary"),
                new String[]{"_display_name"}, "relative_path = ? AND is_pending = 0", new String[]{"Documents/OronBox/" + folder}, null);
        return Host.column(cursor);
    }

    @Test
    public void initialFileIsTheOpenedFileOnce() throws Exception {
        File opened = new File(activity.getFilesDir(), "face.bin");
        Files.write(opened.toPath(), new byte[]{1, 2, 3});
        host = Host.start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(opened)));

        String path = (String) call("initial_file", "getInitialFile", null);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(path).toPath()));
        // Once the launch file has been handed out, asking again gives null.
        assertNull(call("initial_file", "getInitialFile", null));

        // A provider's URI ends in an id; the copy keeps the name the provider gives.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "watch.bin");
        Uri media = host.activity.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        try (OutputStream output = host.activity.getContentResolver().openOutputStream(media)) {
            output.write(4);
        }
        // onNewIntent delivers a second file to the running activity, so getInitialFile has a file
        // again after it was emptied above.
        host.activity.onNewIntent(new Intent(Intent.ACTION_VIEW, media));
        path = (String) call("initial_file", "getInitialFile", null);
        assertEquals("watch.bin", new File(path).getName());
        assertArrayEquals(new byte[]{4}, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void logsAreSharedOpenedExportedAndListedNewestFirst() throws Exception {
        File logs = new File(activity.getFilesDir(), "logs");
        logs.mkdirs();
        File older = new File(logs, "a.log");
        Files.write(older.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        // The two timestamps differ so that modification time alone decides the listing order:
        // b.zip at 2,000,000 ms is newer than a.log at 1,000,000 ms.
        older.setLastModified(1_000_000L);
        File newer = new File(logs, "b.zip");
        Files.write(newer.toPath(), "new".getBytes(StandardCharsets.UTF_8));
        newer.setLastModified(2_000_000L);

        // share starts a chooser around a SEND intent, whose stream is the logs provider's
        // document URI for the name rather than a file path.
        assertEquals(true, call("logs", "share", Map.of("name", "a.log")));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Uri.parse("content://wang.shatangju.wearbox.logs/document/a.log"),
                send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        // A name containing a slash is refused with LOG_NOT_FOUND, so only direct children of the
        // logs folder can be shared.
        assertEquals("LOG_NOT_FOUND", code(call("logs", "share", Map.of("name", "x/a.log"))));
        assertEquals(true, call("logs", "open", null));
        // export copies the log into Documents/OronBox/Logs on external storage and answers the
        // new path; mediaNames then finds exactly that one finished row.
        assertEquals(Environment.getExternalStorageDirectory().getPath() + "/Documents/OronBox/Logs/b.zip",
                call("logs", "export", Map.of("name", "b.zip")));
        assertEquals(List.of("b.zip"), mediaNames("Logs"));

        ContentResolver resolver = activity.getContentResolver();
        // A picker splits the root's types at newlines.
        Cursor roots = resolver.query(DocumentsContract.buildRootsUri("wang.shatangju.wearbox.logs"),
                new String[]{DocumentsContract.Root.COLUMN_MIME_TYPES}, (Bundle) null, null);
        assertEquals(List.of("text/plain", "application/zip"), Arrays.asList(Host.column(roots).get(0).split("\n")));
        Cursor children = resolver.query(DocumentsContract.buildChildDocumentsUri("wang.shatangju.wearbox.logs", "logs"), null, (Bundle) null, null);
        // The children come newest first, b.zip before a.log, following the timestamps set above.
        assertEquals(List.of("b.zip", "a.log"), Host.column(children));
        Uri document = DocumentsContract.buildDocumentUri("wang.shatangju.wearbox.logs", "a.log");
        try (InputStream input = resolver.openInputStream(document)) {
            assertEquals("old", new String(input.readAllBytes(), StandardCharsets.UTF_8));
        }
        // The logs provider opens documents for reading only; asking for an output stream fails
        // with FileNotFoundException.
        assertThrows(FileNotFoundException.class, () -> resolver.openOutputStream(document));
    }

    @Test
    public void apkIsHandedToTheInstallerThroughItsProvider() throws Exception {
        // The reported ABI is the device's first supported one.
        assertEquals(Build.SUPPORTED_ABIS[0], call("apk_installer", "getSupportedAbi", null));
        File apk = new File(activity.getCacheDir(), "update.apk");
        Files.write(apk.toPath(), new byte[]{9});

        // installApk answers true and starts an intent whose data is a content URI under the APK
        // provider's cache root, typed as a package archive.
        assertEquals(true, call("apk_installer", "installApk", Map.of("path", apk.getPath())));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("content://wang.shatangju.wearbox.apk/cache/update.apk"), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A missing path argument gives INVALID_ARGUMENT, while a path to a file that doesn't
        // exist gives APK_NOT_FOUND.
        assertEquals("INVALID_ARGUMENT", code(call("apk_installer", "installApk", Map.of())));
        assertEquals("APK_NOT_FOUND", code(call("apk_installer", "installApk", Map.of("path", apk.getPath() + ".gone"))));
    }

    @Test
    public void recordingsAreSavedListedAndOpened() throws Exception {
        String folder = Environment.getExternalStorageDirectory().getPath() + "/Documents/OronBox/Recordings/";
        assertEquals(folder + "one.mp4", call("recordings", "save", Map.of("bytes", new byte[]{1}, "fileName", "one.mp4")));
        // The directory part of the name is dropped: dir/two.mp4 is saved as two.mp4 in the same
        // Recordings folder.
        assertEquals(folder + "two.mp4", call("recordings", "save", Map.of("bytes", new byte[]{2}, "fileName", "dir/two.mp4")));

        // list answers bare file names, here one.mp4 before two.mp4.
        assertEquals(List.of("one.mp4", "two.mp4"), call("recordings", "list", null));
        assertEquals(true, call("recordings", "open", null));
        // A save without fileName is refused with INVALID_ARGUMENT.
        assertEquals("INVALID_ARGUMENT", code(call("recordings", "save", Map.of("bytes", new byte[]{3}))));
    }

    @Test
    public void backupsAreSavedListedReadAndDeleted() throws Exception {
        // Built without a trailing slash because getPath, below, answers the folder in that form.
        String folder = Environment.getExternalStorageDirectory().getPath() + "/Documents/OronBox/Backups";
        assertEquals(folder + "/one.zip", call("backups", "save", Map.of("bytes", new byte[]{1, 1}, "fileName", "one.zip")));
        assertEquals(folder + "/two.zip", call("backups", "save", Map.of("bytes", new byte[]{2, 2}, "fileName", "two.zip")));

        assertEquals(List.of("one.zip", "two.zip"), call("backups", "list", null));
        assertArrayEquals(new byte[]{2, 2}, (byte[]) call("backups", "read", Map.of("fileName", "two.zip")));
        assertEquals(true, call("backups", "delete", Map.of("fileName", "one.zip")));
        // After the delete, only two.zip is listed.
        assertEquals(Arrays.asList("two.zip"), call("backups", "list", null));
        assertEquals(folder, call("backups", "getPath", null));
        assertEquals(true, call("backups", "open", null));
        // Reading the deleted backup gives BACKUP_NOT_FOUND, and a read without fileName gives
        // INVALID_ARGUMENT.
        assertEquals("BACKUP_NOT_FOUND", code(call("backups", "read", Map.of("fileName", "one.zip"))));
        assertEquals("INVALID_ARGUMENT", code(call("backups", "read", Map.of())));
    }
}
