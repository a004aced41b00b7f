package com.zalrivik.gifmaker.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrivik.gifmaker.model.Course;
import com.zalrivik.gifmaker.model.Picture;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Values live in the private "PictureGIF" preferences file. Writes use commit(), which blocks
 * until they are stored.
 */
public class PreferenceStore {

    SharedPreferences.Editor editor;
    SharedPreferences prefs;

    public PreferenceStore(Context mContext) {
        prefs = mContext.getSharedPreferences("PictureGIF", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public ArrayList<Course> getCourseList() {
        // The key "CourceList" must match saveCourseList exactly, or saved lists are not found; a
        // missing key gives null here.
        String jsonMyObject = prefs.getString("CourceList", null);
        Type listType = new c.c.d.x.a_2<ArrayList<Course>>() {
        }.e();
        return new c.c.d.e_2().j(jsonMyObject, listType);
    }

    public Picture getPicture() {
        return new c.c.d.e_2().i(prefs.getString("Picture", ""), Picture.class);
    }

    public void saveCourseList(ArrayList<Course> list) {
        editor.putString("CourceList", new c.c.d.e_2().r(list));
        editor.commit();
    }

    public void savePicture(Picture picture) {
        editor.putString("Picture", new c.c.d.e_2().r(picture));
        editor.commit();
    }
}
