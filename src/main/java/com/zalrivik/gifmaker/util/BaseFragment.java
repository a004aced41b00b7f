package com.zalrivik.gifmaker.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public PickerCallback listener;
    public Context context;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context = getActivity();
        // Requires getActivity() to be non-null when onCreate runs, since both the log line and the cast use it.
        logTag("Fragment", context.getClass().getSimpleName());
        // Whatever getActivity() returns must implement PickerCallback, or this cast throws
        // ClassCastException.
        listener = (PickerCallback) getActivity();
    }


    public void logTag(String label, String value) {
        Log.d(context.getClass().getSimpleName(), "TAG " + label + " - " + value);
    }

}
