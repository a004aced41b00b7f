/*
 * The only view is built in code, without a layout, and start is called right after the path is
 * set, inside onCreate.
 */
package com.zalrivik.gifmaker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the video file whose path comes in the extra "song", in a VideoView that fills the screen.
 */
public class VideoPlayer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoPath(getIntent().getStringExtra("song"));
        videoView.start();
    }
}
