/*
 * Stand-in for the phone's media store (authority "media"), for the start and the tests under
 * Robolectric: one in-memory SQLite table per kind, "images" and "video", chosen by the URI's path
 * (content://media/external/images/media, content://media/external/video/media). insert stores
 * the values given; query applies projection, selection, selectionArgs and sort order. It makes no
 * thumbnails and serves no files. Nothing registers it in the manifest: register it with
 * Robolectric.setupContentProvider(MediaProvider.class, "media").
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MediaProvider extends ContentProvider {

    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        for (String table : new String[]{"images", "video"}) {
            database.execSQL("CREATE TABLE " + table
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, duration INTEGER)");
        }
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return database.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Stores only the given values; the real provider also fills columns such as mime_type and
        // date_added itself.
        return ContentUris.withAppendedId(uri, database.insert(table(uri), null, values));
    }

    @Override
    public String getType(Uri uri) {
        // Always null here; the real media provider returns a MIME type for its URIs.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database.update(table(uri), values, selection, selectionArgs);
    }
}
