/*
 * Truncates to whole seconds, so 59 999 ms gives 00:59; Locale.US keeps ASCII digits whatever the
 * device locale.
 */
package com.zalrivik.gifmaker.listvideoandmyvideo;

import java.util.Locale;

public class DurationFormatter {

    /**
     * Milliseconds as mm:ss, or as h:mm:ss from one hour on.
     */
    public static String format(int milliseconds) {
        int seconds = milliseconds / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            // 3 725 000 ms is 3 725 s, which gives 1:02:05.
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
