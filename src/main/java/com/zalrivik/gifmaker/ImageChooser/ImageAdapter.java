/*
 * Shows images in a grid, with each row's header background showing whether that Course is
 * selected. Tapping a thumbnail flips the selected flag, adds or removes the image in the host
 * SelectImageActivity's selected list, refreshes the host's selectedAdapter and rebinds rows. The
 * context must be a SelectImageActivity that is also a PickerCallback. The flags are changed on
 * the Course objects themselves, so any other list holding the same objects sees the change.
 */
package com.zalrivik.gifmaker.ImageChooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.zalrivik.gifmaker.CustomText.TextMediumBold;
import com.zalrivik.gifmaker.R;
import com.zalrivik.gifmaker.model.Course;
import com.zalrivik.gifmaker.util.PickerCallback;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    private Context context;

    private PickerCallback listener;

    private SelectImageActivity activity;

    private ArrayList<Course> items;


    public ImageAdapter(Context context, ArrayList<Course> items) {
        this.context = context;
        // If the context is not a SelectImageActivity, this cast throws ClassCastException when
        // the adapter is built; the next line needs it to be a PickerCallback as well.
        this.activity = (SelectImageActivity) context;
        this.listener = (PickerCallback) context;
        this.items = items;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_storeage_image, viewGroup, false);

        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {

        final Course image = items.get(position);

        // Glide loads the image file at the entry's path, cropped to fill the thumbnail, with
        // rect_load shown while loading and on error.
        RequestBuilder<Drawable> load = Glide.with(context)
                .load(new File(image.getPath()))
                .centerCrop();
        load.placeholder(R.drawable.rect_load);
        load.error(R.drawable.rect_load);
        load.into(holder.thumbnail);

        // Both branches set a background on every bind, because holders are recycled and would
        // otherwise keep the last image's look.
        if (image.isSelected()) {
            holder.headerLayout.setBackground(context.getResources().getDrawable(R.drawable.rect_sleclct));
        } else {
            holder.headerLayout.setBackground(context.getResources().getDrawable(R.drawable.rect_unselect));
        }


        // image and position are captured from this bind. The flag and the activity's selected
        // list are changed together so they stay in step.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // toggle selection and keep the activity's selected list in step
                if (!image.isSelected()) {
                    // The flag is set before the activity is told, so the flag and the list change
                    // together in a single tap.
                    image.setSelected(true);
                    activity.addSelectedImage(image);
                } else {
                    image.setSelected(false);
                    activity.removeSelectedImage(image);
                }

                // After the change, the selected-images adapter is refreshed, and rows from this
                // position onward are rebound with image passed as the payload.
                listener.selectedAdapter.notifyDataSetChanged();
                // The count passed is the full list size, not the number of rows left; for 10
                // items and a tap at position 4, the call names 10 rows starting from 4.
                notifyItemRangeChanged(position, items.size(), image);

            }
        });


    }

    /**
     * The count follows the shared list, so a change to that list needs a notify call to stay in
     * step.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnail;
        private TextView infoText;
        private TextMediumBold selectText;
        private LinearLayout headerLayout;

        /**
         * These ids must exist in row_storeage_image with these view types, or the casts throw
         * when a holder is created.
         */
        public ImageViewHolder(View itemView) {
            super(itemView);

            selectText = (TextMediumBold) itemView.findViewById(R.id.txtSelect);
            thumbnail = (ImageView) itemView.findViewById(R.id.imgSd);
            infoText = (TextView) itemView.findViewById(R.id.txtSd);
            headerLayout = (LinearLayout) itemView.findViewById(R.id.lnvHeader);

        }
    }
}
