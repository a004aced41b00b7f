/*
 * Covers the video list. @Before inserts four videos, three of them under GifMaker tool folders.
 * Each test sets ToolMode.current, starts MyVideoActivity and waits for the loading dialog to
 * close. The assertions pin down the filter: mode 1 lists the VideoCutter file, mode 2 the two
 * VideoCompressor files and mode 0 all four. Mode 22 lists nothing and leaves the list without an
 * adapter.
 */
package com.zalrivik.gifmaker.listvideoandmyvideo;

import static android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.zalrivik.gifmaker.MediaStoreFill;
import com.zalrivik.gifmaker.R;
import com.zalrivik.gifmaker.ToolMode;
import com.zalrivik.gifmaker.VideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyVideoActivityTest {

    private MyVideoActivity activity;

    @Before
    public void fillMediaStore() {
        MediaStoreFill.register();
        // Ids follow insertion: small 1, cut 2, holiday 3, smaller 4; newest first lists smaller,
        // holiday, cut, small.
        MediaStoreFill.add(EXTERNAL_CONTENT_URI, "/sdcard/GifMaker/VideoCompressor/small.mp4", 65_000);
        MediaStoreFill.add(EXTERNAL_CONTENT_URI, "/sdcard/GifMaker/VideoCutter/cut.mp4", 5_000);
        MediaStoreFill.add(EXTERNAL_CONTENT_URI, "/sdcard/DCIM/holiday.mp4", 3_725_000);
        MediaStoreFill.add(EXTERNAL_CONTENT_URI, "/sdcard/GifMaker/VideoCompressor/smaller.mp4", 1_000);
    }

    /** Starts the activity and waits until the loading task has finished and its dialog is gone. */
    private ListView startWithMode(int mode) throws InterruptedException {
        ToolMode.current = mode;
        activity = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        return loaded();
    }

    /** Waits until the newest loading task has finished and its dialog is gone. */
    private ListView loaded() throws InterruptedException {
        // The loading task shows a ProgressDialog with "Loading..."; the latest dialog is taken as
        // the current load's.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading...", shadowOf(dialog).getMessage().toString());
        // At most 100 rounds of 20 ms, about 2 s: sleep lets the background task run, and idle
        // delivers its result and the dismissal on the main thread.
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
        return (ListView) activity.findViewById(R.id.VideogridView);
    }

    private static String row(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row, so any position can be read
        // whether or not it is on screen.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.file_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.duration)).getText();
    }

    @Test
    public void aToolModeListsOnlyThatToolsVideosNewestFirst() throws Exception {
        ListView list = startWithMode(2);

        assertEquals(2, list.getAdapter().getCount());
        // 1 000 ms gives 00:01 and 65 000 ms gives 01:05.
        assertEquals("smaller.mp4 00:01", row(list, 0));
        assertEquals("small.mp4 01:05", row(list, 1));
        // Row 0 takes divider_1 and row 1 takes divider_2.
        assertEquals(R.drawable.divider_1, background(list, 0));
        assertEquals(R.drawable.divider_2, background(list, 1));
    }

    private static int background(ListView list, int position) {
        return shadowOf(list.getAdapter().getView(position, null, list).getBackground()).getCreatedFromResId();
    }

    @Test
    public void aModeThatIsNotListedListsEveryVideo() throws Exception {
        ListView list = startWithMode(0);

        assertEquals(4, list.getAdapter().getCount());
        // holiday.mp4, with id 3, is the second newest; 3 725 000 ms is over an hour, hence
        // 1:02:05.
        assertEquals("holiday.mp4 1:02:05", row(list, 1));
    }

    @Test
    public void noMatchLeavesTheListWithoutAnAdapter() throws Exception {
        assertNull(startWithMode(22).getAdapter());
    }

    @Test
    public void aRecreatedViewListsEachVideoOnce() throws Exception {
        startWithMode(2);
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        // Detach and attach destroy and rebuild the fragment's view, so loading runs again; it
        // must replace the list, not append to it, to stay at 2.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();

        assertEquals(2, loaded().getAdapter().getCount());
    }

    @Test
    public void rotatingWhileLoadingListsTheVideosOnTheNewScreen() {
        List<Runnable> loads = new ArrayList<>();
        // Queues AsyncTask bodies instead of running them, so loading is still pending when the
        // activity is recreated. Running the queue afterwards checks that the results reach the
        // new screen's list.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ToolMode.current = 2;
        ActivityController<MyVideoActivity> controller = Robolectric.buildActivity(MyVideoActivity.class).setup();
        activity = controller.recreate().get();

        for (Runnable load : loads) {
            load.run();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ListView) activity.findViewById(R.id.VideogridView)).getAdapter().getCount());
    }

    @Test
    public void tappingARowPlaysItsFile() throws Exception {
        ListView list = startWithMode(1);
        // Lays the ListView out so getChildAt(0) has a row; mode 1 leaves only cut.mp4.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();

        // The shadow records the intent without launching anything, so the player is then built
        // from it by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals("/sdcard/GifMaker/VideoCutter/cut.mp4", intent.getStringExtra("song"));
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
        VideoView videoView = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("/sdcard/GifMaker/VideoCutter/cut.mp4", shadowOf(videoView).getVideoPath());
        // START means start() was called on the view.
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
    }

    @Test
    public void durationsAreMinutesAndSecondsWithHoursFromOneHourOn() {
        assertEquals("00:59", DurationFormatter.format(59_999));
        assertEquals("59:59", DurationFormatter.format(3_599_000));
        assertEquals("1:00:00", DurationFormatter.format(3_600_000));
        // 36 123 000 ms is 36 123 s: 10 h, 2 min, 3 s.
        assertEquals("10:02:03", DurationFormatter.format(36_123_000));
    }
}
