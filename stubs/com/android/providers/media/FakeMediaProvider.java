// Stand-in for the system media provider (MediaStore's `media` authority), which is part of the system, not the app.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Answers the {@code media} authority as MediaStore's provider would: rows in a SQLite table, each
 * row's bytes in a file of its own. The app registers none; the start and the tests do.
 */
public class FakeMediaProvider extends ContentProvider {
    private SQLiteDatabase database;
    private File directory;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _display_name TEXT, mime_type TEXT, relative_path TEXT, is_pending INTEGER)");
        directory = new File(getContext().getCacheDir(), "media");
        directory.mkdirs();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (TextUtils.isDigitsOnly(uri.getLastPathSegment())) {
            // An item's URI: its row alone.
            return database.query("files", projection, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, null);
        }
        return database.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, database.insert("files", null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database.update("files", values, "_id = ?", new String[]{String.valueOf(ContentUris.parseId(uri))});
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        new File(directory, uri.getLastPathSegment()).delete();
        return database.delete("files", "_id = ?", new String[]{String.valueOf(ContentUris.parseId(uri))});
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(directory, uri.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
