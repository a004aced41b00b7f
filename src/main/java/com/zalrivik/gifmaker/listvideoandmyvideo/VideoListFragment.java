/*
 * Lists videos from the device's MediaStore, filtered to the output folder of the current tool
 * mode, and shows them in a ListView through VideoAdapter. onCreateView records the host activity,
 * sets up the shared image loader, finds the list and starts LoadVideosTask. The task shows a
 * blocking progress dialog, runs loadVideos on a background thread to fill videos, then, back on
 * the UI thread, dismisses the dialog and, if anything was found, attaches a new adapter.
 * selection and selectionArgs are fields, so a query filter outlives the load that set it.
 */
package com.zalrivik.gifmaker.listvideoandmyvideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.zalrivik.gifmaker.R;
import com.zalrivik.gifmaker.ToolMode;

import java.util.ArrayList;

public class VideoListFragment extends Fragment {
    // The host the view was made in: a load that ends after the fragment left it still reads it.
    Activity activity;
    /**
     * Replaced with a fresh instance after every load that finds videos.
     */
    VideoAdapter adapter;
    ImageLoader imageLoader;
    ListView listView;
    private PowerManager powerManager;
    /**
     * The WHERE clause and its arguments for the MediaStore query, kept between loads.
     */
    String selection;
    String[] selectionArgs;
    ArrayList<VideoItem> videos = new ArrayList<>();

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, which runs on a
     * worker thread, so the dialog is visible for the whole query.
     */
    @SuppressLint("NewApi")
    private class LoadVideosTask extends AsyncTask<Void, Void, Boolean> {
        ProgressDialog progressDialog;

        @Override
        public Boolean doInBackground(Void... voids) {
            return VideoListFragment.this.loadVideos();
        }

        @Override
        public void onPostExecute(Boolean found) {
            // The dialog is dismissed on both outcomes, unless its screen is destroyed already,
            // which removed it (dismissing then throws). On false, listView gets no adapter and
            // stays empty.
            if (!VideoListFragment.this.activity.isDestroyed()) {
                this.progressDialog.dismiss();
            }
            // The adapter copies videos in its constructor, so a later reload that clears videos
            // does not empty the list on screen until a new adapter is set.
            if (found) {
                VideoListFragment.this.adapter = new VideoAdapter(VideoListFragment.this.activity, VideoListFragment.this.videos, VideoListFragment.this.imageLoader);
                VideoListFragment.this.listView.setAdapter(VideoListFragment.this.adapter);
            }
        }

        /**
         * Not cancelable, so the user cannot dismiss the dialog while the query runs.
         */
        @Override
        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(VideoListFragment.this.getActivity());
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }

    public VideoListFragment() {
    }

    /**
     * Configures the process-wide ImageLoader singleton with a weak-reference memory cache and
     * default display options of RGB_565 and a 400 ms fade-in.
     */
    private void initImageLoader() {
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(getActivity());
        configBuilder.memoryCache(new WeakMemoryCache());
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory();
        optionsBuilder.cacheOnDisc();
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        optionsBuilder.displayer(new FadeInBitmapDisplayer(400));
        configBuilder.defaultDisplayImageOptions(optionsBuilder.build());
        this.imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(configBuilder.build());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    @SuppressLint({"InvalidWakeLockTag"})
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.videomyfragment, viewGroup, false);
        this.activity = getActivity();
        this.powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        this.powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        // The loader must be set up before the task starts, because onPostExecute hands
        // imageLoader to the adapter.
        initImageLoader();
        this.listView = view.findViewById(R.id.VideogridView);
        // listView is assigned before execute so that onPostExecute always finds it set.
        new LoadVideosTask().execute();
        return view;
    }

    /**
     * Runs on the task's worker thread and returns true only when at least one row matched,
     * filling videos as it goes.
     */
    @SuppressLint({"NewApi"})
    public boolean loadVideos() {
        // A view made again loads again, so the list starts empty.
        this.videos.clear();
        // "_data" is the file path column. Each mode matches paths containing
        // "<MainFolderName>/<tool folder>", e.g. mode 2 gives
        // "%<MainFolderName>/<VideoCompressor>%".
        // A mode not listed below keeps the previous selection. On a first run that is null, which
        // means no filter, so every video matches.
        int mode = ToolMode.current;
        // The branches differ only in the tool folder string resource; reading resources through
        // activity needs it non-null on this worker thread.
        if (mode == 1) {
            this.selection = "_data like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.VideoCutter) + "%"};
        } else if (mode == 2) {
            this.selection = "_data like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.VideoCompressor) + "%"};
        } else if (mode == 4) {
            this.selection = "_data like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.AudioVideoMixer) + "%"};
        } else if (mode == 5) {
            this.selection = "_data like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.VideoMute) + "%"};
        } else if (mode == 8) {
            this.selection = "_data like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.VideoConverter) + "%"};
        } else if (mode == 9) {
            this.selection = "_data like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.FastMotionVideo) + "%"};
        } else if (mode == 10) {
            this.selection = "_data like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.SlowMotionVideo) + "%"};
        } else if (mode == 11) {
            this.selection = "_data like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.VideoCroper) + "%"};
        } else if (mode == 13) {
            this.selection = "_data like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.VideoRotate) + "%"};
        } else if (mode == 14) {
            this.selection = "_data like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.VideoMirror) + "%"};
        } else if (mode == 15) {
            this.selection = "_data like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.VideoSplitter) + "%"};
        } else if (mode == 16) {
            this.selection = "_data like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.VideoReverse) + "%"};
        } else if (mode == 22) {
            this.selection = "_data like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.VideoWatermark) + "%"};
        }
        // Asks for four columns, newest first by descending _id; managedQuery lets the activity
        // manage the cursor's lifecycle, so it is not closed here.
        Cursor cursor = this.activity.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "_display_name", "duration"}, this.selection, this.selectionArgs, " _id DESC");
        int count = cursor.getCount();
        // No match returns false, so the task attaches no adapter.
        if (count <= 0) {
            return false;
        }
        // The cursor is moved to the first row, then advanced once per iteration, exactly count
        // times.
        cursor.moveToFirst();
        for (int i = 0; i < count; i++) {
            // The item URI is the collection URI plus the row id, e.g. id 42 gives
            // EXTERNAL_CONTENT_URI followed by "/42".
            Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, CursorUtils.getIdString(cursor));
            // VideoItem receives the display name, the content URI, the file path from _data and
            // the formatted duration, in that order.
            this.videos.add(new VideoItem(cursor.getString(cursor.getColumnIndexOrThrow("_display_name")), uri, cursor.getString(cursor.getColumnIndex("_data")), CursorUtils.getFormattedColumn(cursor, "duration")));
            cursor.moveToNext();
        }
        return true;
    }
}
