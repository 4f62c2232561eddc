/*
 * Publishes the app's files/logs directory through the Storage Access Framework as one read-only
 * root whose children are the .log and .zip files inside it. A document id is either the root id
 * "logs" or a bare file name. getFileForDocument turns an id into a File and rejects ids that
 * contain a path separator. queryDocument and queryChildDocuments both build their MatrixCursor
 * rows through includeRow, so the columns for a given id match between the two. Child listings
 * skip directories and other extensions and are sorted by SortComparator(1); openDocument allows
 * only mode "r".
 */
package org.lantevik.oronbox;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.Errors;
import unnamed.FileUtils;
import unnamed.SortComparator;
import unnamed.StringUtils;

import wang.shatangju.wearbox.R;

public final class LogDocumentsProvider extends DocumentsProvider {
    /**
     * One id serves as the root id and as the document id of the logs directory, and each method
     * checks for it before treating an id as a file name.
     */
    private static final String ROOT_ID = "logs";

    /**
     * These are the default columns used when a caller passes a null projection.
     */
    public static final String[] ROOT_PROJECTION = new String[]{
            DocumentsContract.Root.COLUMN_ROOT_ID,
            DocumentsContract.Root.COLUMN_DOCUMENT_ID,
            DocumentsContract.Root.COLUMN_TITLE,
            DocumentsContract.Root.COLUMN_SUMMARY,
            DocumentsContract.Root.COLUMN_FLAGS,
            DocumentsContract.Root.COLUMN_ICON,
            DocumentsContract.Root.COLUMN_MIME_TYPES,
            DocumentsContract.Root.COLUMN_AVAILABLE_BYTES
    };

    public static final String[] DOCUMENT_PROJECTION = new String[]{
            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
            DocumentsContract.Document.COLUMN_DISPLAY_NAME,
            DocumentsContract.Document.COLUMN_MIME_TYPE,
            DocumentsContract.Document.COLUMN_FLAGS,
            DocumentsContract.Document.COLUMN_LAST_MODIFIED,
            DocumentsContract.Document.COLUMN_SIZE
    };

    /**
     * Called on every lookup; mkdirs does nothing when the directory already exists. With no
     * context, Errors.fail throws.
     */
    public File getLogsDirectory() {
        Context context = getContext();
        if (context != null) {
            File dir = new File(context.getFilesDir(), "logs");
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
            return dir;
        }
        Errors.fail("Required value was null.");
        return null;
    }

    @Override
    public boolean onCreate() { return true; }

    @Override
    public Cursor queryRoots(String[] projection) {
        // Because the caller's projection may be narrower, RowBuilder.add silently drops any
        // column that the cursor does not contain.
        MatrixCursor cursor = new MatrixCursor(
                projection == null ? ROOT_PROJECTION : projection);
        MatrixCursor.RowBuilder row = cursor.newRow();
        row.add(DocumentsContract.Root.COLUMN_ROOT_ID, ROOT_ID);
        row.add(DocumentsContract.Root.COLUMN_DOCUMENT_ID, ROOT_ID);
        Context context = getContext();
        if (context == null) {
            Errors.fail("Required value was null.");
            return null;
        }
        row.add(DocumentsContract.Root.COLUMN_TITLE,
                context.getString(R.string.logs_provider_title));
        Context summaryContext = getContext();
        if (summaryContext == null) {
            Errors.fail("Required value was null.");
            return null;
        }
        row.add(DocumentsContract.Root.COLUMN_SUMMARY,
                summaryContext.getString(R.string.logs_provider_summary));
        // FLAG_SUPPORTS_IS_CHILD makes the framework consult isChildDocument. No create flag is
        // set, so clients cannot add documents.
        row.add(DocumentsContract.Root.COLUMN_FLAGS,
                DocumentsContract.Root.FLAG_LOCAL_ONLY
                        | DocumentsContract.Root.FLAG_SUPPORTS_IS_CHILD);
        row.add(DocumentsContract.Root.COLUMN_ICON, R.drawable.ic_wearbox);
        // The MIME types are separated by newlines, the format DocumentsContract expects in this
        // column.
        row.add(DocumentsContract.Root.COLUMN_MIME_TYPES,
                "text/plain\napplication/zip");
        // This reports the usable space on the volume that holds the logs directory.
        row.add(DocumentsContract.Root.COLUMN_AVAILABLE_BYTES,
                getLogsDirectory().getUsableSpace());
        return cursor;
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection)
            throws FileNotFoundException {
        MatrixCursor cursor = new MatrixCursor(
                projection == null ? DOCUMENT_PROJECTION : projection);
        includeRow(cursor, documentId);
        return cursor;
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId,
                                      String[] projection, String sortOrder)
            throws FileNotFoundException {
        // Only the root has children; any other parent id is reported as not found.
        if (!parentDocumentId.equals(ROOT_ID)) {
            throw new FileNotFoundException(parentDocumentId);
        }
        MatrixCursor cursor = new MatrixCursor(
                projection == null ? DOCUMENT_PROJECTION : projection);
        File root = getLogsDirectory();
        File[] files = root.listFiles();
        // listFiles returns null on an I/O error, and that case yields an empty listing rather
        // than an exception.
        if (files == null) return cursor;

        List<File> visible = new ArrayList<>();
        for (File file : files) {
            // Subdirectories and files with other extensions are left out, so every listed child
            // is a .log or .zip file.
            if (!file.isFile()) continue;
            if (!FileUtils.getExtension(file).equals("log")
                    && !FileUtils.getExtension(file).equals("zip")) continue;
            visible.add(file);
        }
        for (File file : CollectionUtils.sorted(visible,
                new SortComparator(1))) {
            // The bare file name doubles as the document id, which getFileForDocument later
            // resolves back inside the logs directory.
            includeRow(cursor, file.getName());
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode,
                                             CancellationSignal signal)
            throws FileNotFoundException {
        // Any mode other than exactly "r", such as "w" or "rw", is refused.
        if (!"r".equals(mode)) {
            throw new FileNotFoundException("Logs are read-only");
        }
        File file = getFileForDocument(documentId);
        // If the file does not exist, ParcelFileDescriptor.open throws FileNotFoundException to
        // the caller.
        return ParcelFileDescriptor.open(file,
                ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getDocumentType(String documentId) {
        if (documentId.equals(ROOT_ID)) {
            return DocumentsContract.Document.MIME_TYPE_DIR;
        }
        File file = getFileForDocument(documentId);
        // Anything that is not .zip is reported as text/plain, the same rule includeRow applies.
        return FileUtils.getExtension(file).equals("zip") ? "application/zip"
                : "text/plain";
    }

    @Override
    public boolean isChildDocument(String parentDocumentId, String documentId) {
        // The parent must be the root, the document must not be the root itself, and the document
        // must exist as a regular file. An id containing a separator makes getFileForDocument
        // throw instead of returning false.
        return parentDocumentId.equals(ROOT_ID)
                && !documentId.equals(ROOT_ID)
                && getFileForDocument(documentId).isFile();
    }

    public void includeRow(MatrixCursor cursor, String documentId)
            throws FileNotFoundException {
        // The root row carries no size and flags 0, so it advertises no create or delete support.
        if (documentId.equals(ROOT_ID)) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add(DocumentsContract.Document.COLUMN_DOCUMENT_ID, ROOT_ID);
            Context context = getContext();
            if (context == null) {
                Errors.fail("Required value was null.");
                return;
            }
            row.add(DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                    context.getString(R.string.logs_provider_title));
            row.add(DocumentsContract.Document.COLUMN_MIME_TYPE,
                    DocumentsContract.Document.MIME_TYPE_DIR);
            row.add(DocumentsContract.Document.COLUMN_FLAGS, 0);
            row.add(DocumentsContract.Document.COLUMN_LAST_MODIFIED,
                    getLogsDirectory().lastModified());
            return;
        }
        File file = getFileForDocument(documentId);
        // Missing files and directories are rejected, so querying a deleted log's id throws
        // FileNotFoundException.
        if (!file.isFile()) throw new FileNotFoundException(documentId);
        MatrixCursor.RowBuilder row = cursor.newRow();
        row.add(DocumentsContract.Document.COLUMN_DOCUMENT_ID, file.getName());
        row.add(DocumentsContract.Document.COLUMN_DISPLAY_NAME, file.getName());
        row.add(DocumentsContract.Document.COLUMN_MIME_TYPE,
                FileUtils.getExtension(file).equals("zip") ?
                        "application/zip" : "text/plain");
        // Read-only and without thumbnails: no flag is set.
        row.add(DocumentsContract.Document.COLUMN_FLAGS, 0);
        row.add(DocumentsContract.Document.COLUMN_LAST_MODIFIED,
                file.lastModified());
        row.add(DocumentsContract.Document.COLUMN_SIZE, file.length());
    }

    public File getFileForDocument(String documentId) {
        if (documentId.equals(ROOT_ID)) return getLogsDirectory();
        // An id such as "a/b.log" is rejected. The FileNotFoundException leaves through
        // sneakyThrow because this method declares no checked exception.
        if (StringUtils.contains(documentId, '/') || StringUtils.contains(documentId, '\\')) {
            throw sneakyThrow(new FileNotFoundException(documentId));
        }
        return new File(getLogsDirectory(), documentId);
    }

    // Throws a checked exception from methods that do not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
