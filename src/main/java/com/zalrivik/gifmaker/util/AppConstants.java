/*
 * Holds the app's display name and website address as mutable static strings.
 */
package com.zalrivik.gifmaker.util;

public class AppConstants {
    public static String appName = "Loop Studio";
    public static String websiteUrl = "http://loopstudio.example";
}
