/*
 * A plain holder of public fields, one per media store row; duration is display text such as
 * 01:05, not milliseconds.
 */
package com.zalrivik.gifmaker.listvideoandmyvideo;

import android.net.Uri;

/**
 * One video of the list: its name, content URI, file path and formatted duration.
 */
public class VideoItem {
    public String name;
    public Uri uri;
    public String path;
    public String duration;

    public VideoItem(String name, Uri uri, String path, String duration) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.duration = duration;
    }
}
