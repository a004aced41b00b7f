/*
 * A global static, read at load time; set it before the list activity starts.
 */
package com.zalrivik.gifmaker;

/**
 * The tool whose videos are listed; VideoListFragment reads it when it loads.
 */
public class ToolMode {
    public static int current;
}
