package com.zalrivik.gifmaker.model;

/**
 * The picture that PreferenceStore keeps as JSON. No caller reads a member of it yet.
 */
public class Picture {
}
