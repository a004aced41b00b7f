/*
 * register must run before add and before any activity queries the provider. Each add inserts one
 * row, so ids grow in call order and later files count as newer under _id DESC.
 */
package com.zalrivik.gifmaker;

import android.content.ContentValues;
import android.net.Uri;

import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Registers the media store stand-in and lists files in it, as the phone's media scanner would. */
public class MediaStoreFill {

    public static void register() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    public static void add(Uri kind, String path, long durationMs) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("_display_name", new File(path).getName());
        // Stored for images too, where callers pass 0.
        values.put("duration", durationMs);
        RuntimeEnvironment.getApplication().getContentResolver().insert(kind, values);
    }
}
