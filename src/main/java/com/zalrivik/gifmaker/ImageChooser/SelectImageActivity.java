/*
 * Reads every picture path from the media store into folder Courses, hands that list to a
 * FolderListFragment in the fragment container, and shows selectedImages in a five-column strip
 * below through ImageAdapter. Fragments call addFragment to swap the container's fragment onto the
 * back stack. They call addSelectedImage or removeSelectedImage to edit the strip's list, and
 * these methods do not notify the adapter.
 */
package com.zalrivik.gifmaker.ImageChooser;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivik.gifmaker.R;
import com.zalrivik.gifmaker.model.Course;
import com.zalrivik.gifmaker.util.PickerCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the media store's pictures by folder, newest first, and keeps the pictures the user
 * selects, shown in a strip under the picker.
 */
public class SelectImageActivity extends PickerCallback {

    ArrayList<Course> folders = new ArrayList<>();

    ArrayList<Course> selectedImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);

        RecyclerView selectedView = (RecyclerView) findViewById(R.id.recyclerSelected);
        selectedView.setLayoutManager(new GridLayoutManager(this, 5));
        // Wraps selectedImages itself, so edits made in place show once the adapter is notified.
        selectedAdapter = new ImageAdapter(this, selectedImages);
        selectedView.setAdapter(selectedAdapter);

        loadFolders();
        // Only on first create: after recreation the fragment manager restores the open fragment
        // and its back stack.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, new FolderListFragment(folders))
                    .commit();
        }
    }

    /**
     * Groups the pictures by their folder, in the order of each folder's newest picture; a folder's
     * path is that of its newest picture, so its thumbnail shows one.
     */
    private void loadFolders() {
        // Newest first by _id: inserts a, s, b come back as b, s, a, so Camera (path b.jpg) comes
        // before Screenshots. Folders are keyed by their full parent path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, null, null, "_id DESC");
        HashMap<String, Course> folderByPath = new HashMap<>();
        while (cursor.moveToNext()) {
            File file = new File(cursor.getString(0));
            Course folder = folderByPath.get(file.getParent());
            if (folder == null) {
                folder = new Course(file.getParentFile().getName(), file.getPath());
                folderByPath.put(file.getParent(), folder);
                folders.add(folder);
            }
            folder.getImages().add(new Course(file.getName(), file.getPath()));
        }
        cursor.close();
    }

    @Override
    public void addFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public void addSelectedImage(Course image) {
        selectedImages.add(image);
    }

    public void removeSelectedImage(Course image) {
        // Course does not override equals, so only the same instance is removed.
        selectedImages.remove(image);
    }
}
