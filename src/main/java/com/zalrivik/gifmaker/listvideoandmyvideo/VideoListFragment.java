package com.zalrivik.gifmaker.listvideoandmyvideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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

/**
 * Lists MediaStore videos whose path falls inside one tool's output folder, chosen by
 * ToolMode.current, and loads them off the main thread.
 */
public class VideoListFragment extends Fragment {
    // The host the view was made in: a load that ends after the fragment left it still reads it.
    Activity activity;
    VideoAdapter adapter;
    ImageLoader imageLoader;
    ListView listView;
    private PowerManager powerManager;
    String selection;
    String[] selectionArgs;
    ArrayList<VideoItem> videos = new ArrayList();

    @SuppressLint("NewApi")
    private class LoadVideosTask extends AsyncTask<Void, Void, Boolean> {
        ProgressDialog progressDialog;

        private LoadVideosTask() {
            this.progressDialog = null;
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            return Boolean.valueOf(VideoListFragment.this.loadVideos());
        }

        @Override
        public void onPostExecute(Boolean bool) {
            // The dialog is dismissed on both outcomes, unless its screen is destroyed already,
            // which removed it (dismissing then throws). On false, listView gets no adapter and
            // stays empty.
            if (!VideoListFragment.this.activity.isDestroyed()) {
                this.progressDialog.dismiss();
            }
            if (bool.booleanValue()) {
                VideoListFragment videoListFragment = VideoListFragment.this;
                VideoListFragment videoListFragment2 = VideoListFragment.this;
                // The adapter copies videos, so it holds the list as it stands at this moment.
                videoListFragment.adapter = new VideoAdapter(videoListFragment2.activity, VideoListFragment.this.videos, VideoListFragment.this.imageLoader);
                VideoListFragment.this.listView.setAdapter(VideoListFragment.this.adapter);
            }
        }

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
     * Sets RGB_565 as the default bitmap config; VideoAdapter asks for ARGB_8888 on each of its
     * own requests.
     */
    private void initImageLoader() {
        ImageLoaderConfiguration.Builder bVar = new ImageLoaderConfiguration.Builder(getActivity());
        bVar.memoryCache(new WeakMemoryCache());
        DisplayImageOptions.Builder bVar2 = new DisplayImageOptions.Builder();
        bVar2.cacheInMemory();
        bVar2.cacheOnDisc();
        bVar2.bitmapConfig(Bitmap.Config.RGB_565);
        bVar2.displayer(new FadeInBitmapDisplayer(400));
        bVar.defaultDisplayImageOptions(bVar2.build());
        ImageLoaderConfiguration t = bVar.build();
        this.imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(t);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    @SuppressLint({"InvalidWakeLockTag"})
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.videomyfragment, viewGroup, false);
        this.activity = getActivity();
        this.powerManager = (PowerManager) getActivity().getSystemService("power");
        this.powerManager.newWakeLock(6, "My Tag");
        initImageLoader();
        this.listView = (ListView) inflate.findViewById(R.id.VideogridView);
        new LoadVideosTask().execute(new Void[0]);
        return inflate;
    }

    @SuppressLint({"NewApi"})
    public boolean loadVideos() {
        // A view made again loads again, so the list starts empty.
        this.videos.clear();
        // "_data" is the file path column. Each mode matches paths containing
        // "<MainFolderName>/<tool folder>", e.g. mode 2 gives
        // "%<MainFolderName>/<VideoCompressor>%".
        String str = "_data";
        // A mode not listed below keeps the previous selection. On a first run that is null, which
        // means no filter, so every video matches.
        int mode = ToolMode.current;
        if (mode == 1) {
            this.selection = str + " like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.VideoCutter) + "%"};
        } else if (mode == 2) {
            this.selection = str + " like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.VideoCompressor) + "%"};
        } else if (mode == 4) {
            this.selection = str + " like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.AudioVideoMixer) + "%"};
        } else if (mode == 5) {
            this.selection = str + " like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.VideoMute) + "%"};
        } else if (mode == 8) {
            this.selection = str + " like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.VideoConverter) + "%"};
        } else if (mode == 9) {
            this.selection = str + " like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.FastMotionVideo) + "%"};
        } else if (mode == 10) {
            this.selection = str + " like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.SlowMotionVideo) + "%"};
        } else if (mode == 11) {
            this.selection = str + " like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.VideoCroper) + "%"};
        } else if (mode == 13) {
            this.selection = str + " like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.VideoRotate) + "%"};
        } else if (mode == 14) {
            this.selection = str + " like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.VideoMirror) + "%"};
        } else if (mode == 15) {
            this.selection = str + " like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.VideoSplitter) + "%"};
        } else if (mode == 16) {
            this.selection = str + " like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.VideoReverse) + "%"};
        } else if (mode == 22) {
            this.selection = str + " like?";
            this.selectionArgs = new String[]{"%" + this.activity.getResources().getString(R.string.MainFolderName) + "/" + this.activity.getResources().getString(R.string.VideoWatermark) + "%"};
        }
        // Newest first by descending _id. The projection supplies path, id, display name and
        // duration.
        Cursor managedQuery = this.activity.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "_display_name", "duration"}, this.selection, this.selectionArgs, " _id DESC");
        int count = managedQuery.getCount();
        // No match returns false, so no adapter is installed.
        if (count <= 0) {
            return false;
        }
        managedQuery.moveToFirst();
        for (int i = 0; i < count; i++) {
            Uri withAppendedPath = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, CursorUtils.getIdString(managedQuery));
            // Duration is stored as already formatted text, which VideoAdapter shows as is.
            this.videos.add(new VideoItem(managedQuery.getString(managedQuery.getColumnIndexOrThrow("_display_name")), withAppendedPath, managedQuery.getString(managedQuery.getColumnIndex(str)), CursorUtils.getFormattedColumn(managedQuery, "duration")));
            managedQuery.moveToNext();
        }
        return true;
    }
}
