/*
 * Puts the fragment straight into the window's content view, with no layout of its own;
 * ToolMode.current must be set before the activity starts.
 */
package com.zalrivik.gifmaker.listvideoandmyvideo;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows the videos of the tool in ToolMode.current, through VideoListFragment.
 */
public class MyVideoActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped after recreation, when the fragment is restored.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new VideoListFragment())
                    .commit();
        }
    }
}
