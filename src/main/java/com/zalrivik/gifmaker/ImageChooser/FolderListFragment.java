/*
 * Shows a list of folders in a single-column RecyclerView backed by FolderAdapter. The folder list
 * comes through the constructor and is also stored in the arguments, and onCreateView reads it
 * back from there. The view is set up in a fixed order: first the RecyclerView, then the adapter,
 * which needs the RecyclerView. A CompositeDisposable is created in setupAdapter and disposed in
 * both onPause and onDestroy.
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

public class FolderListFragment extends BaseFragment {

    RecyclerView recyclerView;

    FolderAdapter adapter;

    private CompositeDisposable helper;

    ArrayList<Course> folders = new ArrayList<>();

    /**
     * This no-argument constructor is used when the framework re-creates the fragment; the
     * arguments saved by the other constructor are restored with it.
     */
    public FolderListFragment() {
    }

    /**
     * The list is stored as given and handed to the adapter unchanged, so both share one instance.
     * It is kept in the arguments too, from which a re-created fragment takes it back.
     */
    public FolderListFragment(ArrayList<Course> folderList) {
        this.folders = folderList;
        Bundle arguments = new Bundle();
        arguments.putSerializable("folders", folderList);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The list read from the arguments replaces the field, so a re-created fragment gets its
        // folders here. The cast is unchecked and relies on the "folders" key holding an ArrayList
        // of Course.
        folders = (ArrayList<Course>) getArguments().getSerializable("folders");
        View mainView = inflater.inflate(R.layout.mediastorage_activity, container, false);

        // setupRecyclerView must run before setupAdapter, because setupAdapter attaches the
        // adapter to recyclerView.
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
        // helper is assigned only in setupAdapter, so this call relies on onCreateView having run
        // first.
        helper.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Once disposed, the CompositeDisposable disposes anything added to it right away, until
        // setupAdapter creates a new one.
        helper.dispose();
    }

    public void setupListeners() {

    }

    public void setupAdapter() {

        helper = new CompositeDisposable();

        // The fragment's context is passed on, and FolderAdapter casts it to PickerCallback, so
        // the host activity must implement that interface.
        adapter = new FolderAdapter(context, folders);

        recyclerView.setAdapter(adapter);

    }

    public void setupRecyclerView(final View mainView) {

        recyclerView = (RecyclerView) mainView.findViewById(R.id.recyclerData);
        // A vertical span of 1 gives a single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1, RecyclerView.VERTICAL, false));

    }

}
