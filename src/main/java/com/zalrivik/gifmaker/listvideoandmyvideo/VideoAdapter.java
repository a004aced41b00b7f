/*
 * Feeds a ListView with video rows, each showing a thumbnail, a name and a duration taken from a
 * VideoItem. Rows are recycled through a ViewHolder kept in the view's tag, and each bind loads
 * the thumbnail through the given ImageLoader and sets a click listener that opens VideoPlayer
 * with that video's file path.
 */
package com.zalrivik.gifmaker.listvideoandmyvideo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.zalrivik.gifmaker.R;
import com.zalrivik.gifmaker.VideoPlayer;

import java.util.ArrayList;

public class VideoAdapter extends BaseAdapter {
    ArrayList<VideoItem> allVideos = new ArrayList<>();
    public final Context context;
    ImageLoader imageLoader;
    private LayoutInflater inflater;
    /**
     * Backs getCount, getItem and every row, so it is the list the user sees.
     */
    ArrayList<VideoItem> videos = new ArrayList<>();

    private class ViewHolder {
        ImageView thumbnail;
        TextView durationText;
        TextView nameText;

        private ViewHolder() {
        }
    }

    /**
     * Both lists receive the caller's items through addAll, so the caller can later clear or
     * refill its own list without changing what this adapter shows.
     */
    public VideoAdapter(Context context, ArrayList<VideoItem> arrayList, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.videos.addAll(arrayList);
        this.allVideos.addAll(arrayList);
    }

    public int getCount() {
        return this.videos.size();
    }

    public Object getItem(int position) {
        return this.videos.get(position);
    }

    /**
     * The id is just the position, so ids are not stable across different lists.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null view means a new row is inflated and its child views found once; otherwise the holder
     * stored in the recycled row's tag is reused.
     */
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View row;
        final ViewHolder viewHolder;
        if (view == null) {
            row = this.inflater.inflate(R.layout.row_video, null);
            viewHolder = new ViewHolder();
            viewHolder.thumbnail = row.findViewById(R.id.image_preview);
            viewHolder.nameText = row.findViewById(R.id.file_name);
            viewHolder.durationText = row.findViewById(R.id.duration);
            row.setTag(viewHolder);
        } else {
            row = view;
            viewHolder = (ViewHolder) row.getTag();
        }
        // The thumbnail comes from the video's content URI and is cached in memory and on disk.
        // resetViewBeforeLoading clears a recycled row's old picture while the new one loads, and
        // a failed load shows R.color.trans. These per-call options replace the loader's defaults.
        this.imageLoader.displayImage(this.videos.get(position).uri.toString(), viewHolder.thumbnail, new DisplayImageOptions.Builder().showImageForEmptyUri(0).cacheInMemory(true).showImageOnFail(R.color.trans).cacheOnDisk(true).resetViewBeforeLoading(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888).delayBeforeLoading(100).postProcessor(new BitmapProcessor() {
            @Override
            public Bitmap process(Bitmap bitmap) {
                // Each loaded bitmap is forced to 100 by 100 pixels without filtering, whatever
                // its aspect ratio.
                return Bitmap.createScaledBitmap(bitmap, 100, 100, false);
            }
        }).displayer(new SimpleBitmapDisplayer()).build());
        // The listener is set again on every bind, so a recycled row opens the video at its
        // current position, not the one it first showed.
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(VideoAdapter.this.context, VideoPlayer.class);
                // If VideoPlayer is already in the task, the activities above it are cleared and
                // that instance receives the intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("song", VideoAdapter.this.videos.get(position).path);
                VideoAdapter.this.context.startActivity(intent);
            }
        });
        // Rows alternate backgrounds: even positions such as 0 and 2 get divider_1, odd ones get
        // divider_2.
        row.setBackgroundResource(position % 2 == 0 ? R.drawable.divider_1 : R.drawable.divider_2);
        // Concatenating with "" makes a null name show as the text "null" instead of failing.
        viewHolder.nameText.setText(this.videos.get(position).name + "");
        viewHolder.durationText.setText(this.videos.get(position).duration + "");
        return row;
    }
}
