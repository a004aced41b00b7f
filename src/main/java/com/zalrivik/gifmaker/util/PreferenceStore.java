/*
 * Saves a course list and a picture as Gson JSON strings in the private preferences file
 * "PictureGIF", using one editor created in the constructor.
 */
package com.zalrivik.gifmaker.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrivik.gifmaker.model.Course;
import com.zalrivik.gifmaker.model.Picture;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PreferenceStore {

    SharedPreferences.Editor editor;
    SharedPreferences prefs;

    public PreferenceStore(Context mContext) {
        prefs = mContext.getSharedPreferences("PictureGIF", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public ArrayList<Course> getCourseList() {
        // With nothing stored the default is null, and Gson then returns null rather than an empty
        // list.
        String jsonMyObject = prefs.getString("CourceList", null);
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds Course elements
        // instead of generic maps.
        Type listType = new TypeToken<ArrayList<Course>>() {
        }.getType();
        return new Gson().fromJson(jsonMyObject, listType);
    }

    public Picture getPicture() {
        return new Gson().fromJson(prefs.getString("Picture", ""), Picture.class);
    }

    public void saveCourseList(ArrayList<Course> list) {
        editor.putString("CourceList", new Gson().toJson(list));
        // commit writes to disk synchronously on the calling thread, and its boolean result is
        // ignored.
        editor.commit();
    }

    public void savePicture(Picture picture) {
        editor.putString("Picture", new Gson().toJson(picture));
        editor.commit();
    }
}
