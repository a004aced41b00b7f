/*
 * Static helpers that read columns of the cursor's current row by name; a missing column makes
 * getColumnIndexOrThrow throw IllegalArgumentException rather than read a wrong index.
 */
package com.zalrivik.gifmaker.listvideoandmyvideo;

import android.database.Cursor;

public class CursorUtils {

    public static int getIntColumn(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
    }

    public static String getIdString(Cursor cursor) {
        // The long _id is turned into its decimal text, e.g. 42 becomes "42", ready to append to a
        // content URI.
        return "" + cursor.getLong((cursor.getColumnIndexOrThrow("_id")));
    }

    public static String getFormattedColumn(Cursor cursor, String columnName) {
        return DurationFormatter.format(getIntColumn(cursor, columnName));
    }
}
