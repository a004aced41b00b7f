/*
 * Shows one folder's images in a three-column RecyclerView grid backed by ImageAdapter. The image
 * list comes through the constructor, is also stored in the arguments, and is read back in
 * onCreateView. The RecyclerView is set up before the adapter, and a CompositeDisposable created
 * in setupAdapter is disposed in onPause and in onDestroy.
 */
package com.zalrivik.gifmaker.ImageChooser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivik.gifmaker.R;
import com.zalrivik.gifmaker.model.Course;
import com.zalrivik.gifmaker.util.BaseFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class ImageListFragment extends BaseFragment {

    RecyclerView recyclerView;

    ImageAdapter adapter;

    private CompositeDisposable helper;

    ArrayList<Course> images;

    /**
     * This no-argument constructor is used when the framework re-creates the fragment; the saved
     * arguments come back with it.
     */
    public ImageListFragment() {
    }

    /**
     * The image list is stored as given and shared with the adapter, not copied.
     * It is kept in the arguments too, from which a re-created fragment takes it back.
     */
    public ImageListFragment(ArrayList<Course> images) {
        this.images = images;
        Bundle arguments = new Bundle();
        arguments.putSerializable("images", images);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The field is replaced from the arguments; the cast is unchecked and relies on the
        // "images" key holding an ArrayList of Course.
        images = (ArrayList<Course>) getArguments().getSerializable("images");
        View mainView = inflater.inflate(R.layout.mediastorage_activity, container, false);

        // The order matters, because setupAdapter attaches the adapter to the recyclerView found
        // here.
        setupRecyclerView(mainView);
        setupAdapter();
        setupListeners();

        return mainView;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // helper is created only in setupAdapter, so this call relies on onCreateView having run
        // first.
        helper.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        // After dispose, the CompositeDisposable disposes anything added to it right away, until a
        // new view setup creates another one.
        helper.dispose();
    }

    public void setupListeners() {

    }

    public void setupAdapter() {

        helper = new CompositeDisposable();
        // ImageAdapter casts this context to SelectImageActivity and to PickerCallback, so the
        // fragment must be hosted by that activity.
        adapter = new ImageAdapter(context, images);

        recyclerView.setAdapter(adapter);

    }

    public void setupRecyclerView(final View mainView) {

        recyclerView = (RecyclerView) mainView.findViewById(R.id.recyclerData);
        // A vertical span of 3 lays the images out as a three-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));

    }

}
