package com.zalrivik.gifmaker.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The activity behind every picker screen: fragments and adapters cast their context to it.
 */
public abstract class PickerCallback extends FragmentActivity {
    /** Shows the selected pictures; refreshed whenever the selection changes. */
    public RecyclerView.Adapter selectedAdapter;

    /** Puts the fragment on the screen and on the back stack. */
    public abstract void addFragment(Fragment fragment, String tag);
}
