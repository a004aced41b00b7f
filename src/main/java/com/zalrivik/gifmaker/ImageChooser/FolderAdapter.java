/*
 * Binds a list of Course folder entries to rows that show a thumbnail loaded from the entry's
 * path, the folder name and how many images it holds. Tapping a row asks the host, reached through
 * the context cast to PickerCallback, to add an ImageListFragment for that folder's images under
 * the tag "MOST". The adapter keeps the caller's list by reference, so any change to it must be
 * followed by a notify call before the rows show it.
 */
package com.zalrivik.gifmaker.ImageChooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.zalrivik.gifmaker.CustomText.TextMedium;
import com.zalrivik.gifmaker.CustomText.TextMediumBold;
import com.zalrivik.gifmaker.R;
import com.zalrivik.gifmaker.model.Course;
import com.zalrivik.gifmaker.util.PickerCallback;

import java.io.File;
import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    private Context context;

    private PickerCallback listener;

    private ArrayList<Course> folders;

    public FolderAdapter(Context context, ArrayList<Course> folders) {
        this.context = context;
        // The context must implement PickerCallback, or this cast throws ClassCastException when
        // the adapter is built.
        this.listener = (PickerCallback) context;
        this.folders = folders;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_storeage_folder, viewGroup, false);

        return new FolderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FolderViewHolder holder, final int position) {

        final Course folder = folders.get(position);

        // Glide loads the image file at the entry's path, cropped to fill the thumbnail.
        RequestBuilder<Drawable> load = Glide.with(context)
                .load(new File(folder.getPath()))
                .centerCrop();
        // rect_load is set both as the placeholder and as the error image, so a failed load looks
        // the same as one still in progress.
        load.placeholder(R.drawable.rect_load);
        load.error(R.drawable.rect_load);
        load.into(holder.thumbnail);

        // The count is the size of the folder's image list, made into text by joining it with an
        // empty string; for example, 12 images show as "12".
        holder.countText.setText(folders.get(position).getImages().size() + "");
        holder.nameText.setText(folder.getName());

        // The listener captures the folder from this bind, so a recycled row opens whichever
        // folder was bound to it last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // open the images of this folder
                listener.addFragment(new ImageListFragment(folder.getImages()), "MOST");

            }
        });

    }

    @Override
    public int getItemCount() {
        return folders.size();
    }


    public class FolderViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnail;
        private TextMediumBold nameText;
        private TextMedium countText;

        public FolderViewHolder(View itemView) {
            super(itemView);

            // These ids must exist in row_storeage_folder with these view types, or the casts
            // throw when a holder is created.
            thumbnail = (ImageView) itemView.findViewById(R.id.imgSd);
            nameText = (TextMediumBold) itemView.findViewById(R.id.txtFolderName);
            countText = (TextMedium) itemView.findViewById(R.id.txtSd);

        }
    }
}
