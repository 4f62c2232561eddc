/*
 * Lists the direct children of the picked tree through the content resolver, keeps the row that
 * FileNameFilter accepts with the latest modification time, reads that document fully into memory
 * and posts the outcome to the activity's main handler. Every outcome, success or failure, reaches
 * the MethodChannel result only through a task posted to mainHandler. A SecurityException is
 * handled apart from other failures, because only it can lead back to the picker.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.io.InputStream;

import kotlin.io.ByteStreamsKt;

import org.lantevik.oronbox.MainActivity;

/**
 * Reads the newest wearable log ZIP of the folder the user picked (a document tree) and answers
 * {name, bytes} on the main handler; as in the file scan, the newest file wins and a tie keeps the
 * larger name. When the saved folder is no longer readable and retryPicker is set, the saved
 * folder is forgotten and the picker is shown again, which then owns the result.
 */
public final class WearableScanTask implements Runnable {
    public final int kind;
    public final Uri treeUri;
    public final MainActivity activity;
    public final MethodChannel.Result result;
    public final boolean retryPicker;

    public WearableScanTask(int kind, Uri treeUri, MainActivity activity, MethodChannel.Result result, boolean retryPicker) {
        this.kind = kind;
        this.treeUri = treeUri;
        this.activity = activity;
        this.result = result;
        this.retryPicker = retryPicker;
    }

    @Override
    public void run() {
        try {
            ContentResolver resolver = activity.getContentResolver();
            // The children URI is built from the tree's own document id, so only direct children
            // are listed and subfolders are not searched.
            Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
            // The projection's order fixes the column indexes 0, 1 and 2 read in the loop below.
            String[] projection = {DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                    DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_LAST_MODIFIED};
            FileNameFilter filter = new FileNameFilter();
            String newestId = null;
            String newestName = null;
            // Starting at 0 does not hide files whose time is 0, because the first accepted row is
            // always taken through the newestName == null test.
            long newestModified = 0L;
            try (Cursor cursor = resolver.query(children, projection, null, null, null)) {
                // A null cursor ends the loop with no candidate, which then becomes the "No
                // wearable log ZIP" IOException.
                while (cursor != null && cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    String name = cursor.getString(1);
                    if (id == null || name == null || !filter.accept(null, name)) {
                        continue;
                    }
                    long modified = cursor.getLong(2);
                    // Example: a.zip and b.zip both modified at 100 give b.zip, since
                    // "b.zip".compareTo("a.zip") > 0; c.zip at 90 then loses to either.
                    if (newestName == null || modified > newestModified
                            || (modified == newestModified && name.compareTo(newestName) > 0)) {
                        newestId = id;
                        newestName = name;
                        newestModified = modified;
                    }
                }
            }
            if (newestId == null) {
                throw new IOException("No wearable log ZIP was found");
            }
            byte[] bytes;
            try (InputStream in = resolver.openInputStream(DocumentsContract.buildDocumentUriUsingTree(treeUri, newestId))) {
                // A null stream is turned into an IOException, so it takes the generic error path
                // below.
                if (in == null) {
                    throw new IOException("Cannot open " + newestName);
                }
                bytes = ByteStreamsKt.readBytes(in);
            }
            Holder name = new Holder();
            name.value = newestName;
            activity.mainHandler.post(new DispatchTask(result, name, bytes, 20));
        } catch (SecurityException e) {
            if (retryPicker) {
                activity.getPreferences(0).edit().remove("wearable_log_directory").apply();
                activity.mainHandler.post(() -> activity.pickWearableLogDirectory(result));
            } else {
                // With retryPicker false, the SecurityException is reported to Dart like any other
                // error and the saved folder is kept.
                activity.mainHandler.post(new ErrorReply(result, e, 0));
            }
        } catch (Exception e) {
            // This also reports the IOExceptions thrown above for a missing ZIP or an unopenable
            // document.
            activity.mainHandler.post(new ErrorReply(result, e, 0));
        }
    }
}
