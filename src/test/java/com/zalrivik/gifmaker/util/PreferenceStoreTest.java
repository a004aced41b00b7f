/*
 * Round-trips models through PreferenceStore, using a new PreferenceStore for each save and each
 * read, so values must come back from storage rather than from one instance's fields. A running
 * SelectImageActivity supplies the context. register comes first because that activity queries the
 * provider in onCreate. Robolectric resets app state between tests, so nothingSavedGivesNull
 * starts with an empty store.
 */
package com.zalrivik.gifmaker.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalrivik.gifmaker.ImageChooser.SelectImageActivity;
import com.zalrivik.gifmaker.MediaStoreFill;
import com.zalrivik.gifmaker.model.Course;
import com.zalrivik.gifmaker.model.Picture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    private SelectImageActivity activity;

    @Before
    public void startApp() {
        MediaStoreFill.register();
        activity = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
    }

    @Test
    public void aSavedCourseListComesBackWithItsPicturesAndSelection() {
        // One folder with two pictures, only the first selected: checks that the nested images,
        // the set selection and the default false all survive.
        Course folder = new Course("Camera", "/sdcard/DCIM/Camera/b.jpg");
        Course picture = new Course("b.jpg", "/sdcard/DCIM/Camera/b.jpg");
        picture.setSelected(true);
        folder.getImages().add(picture);
        folder.getImages().add(new Course("a.jpg", "/sdcard/DCIM/Camera/a.jpg"));
        ArrayList<Course> list = new ArrayList<>();
        list.add(folder);

        new PreferenceStore(activity).saveCourseList(list);
        ArrayList<Course> back = new PreferenceStore(activity).getCourseList();

        assertEquals(1, back.size());
        assertEquals("Camera", back.get(0).getName());
        assertEquals(2, back.get(0).getImages().size());
        assertTrue(back.get(0).getImages().get(0).isSelected());
        assertEquals("/sdcard/DCIM/Camera/a.jpg", back.get(0).getImages().get(1).getPath());
        assertFalse(back.get(0).getImages().get(1).isSelected());
    }

    @Test
    public void aSavedPictureComesBack() {
        // Picture has no fields, so only a non-null result is checked.
        new PreferenceStore(activity).savePicture(new Picture());
        assertNotNull(new PreferenceStore(activity).getPicture());
    }

    @Test
    public void nothingSavedGivesNull() {
        // Reads before any save return null rather than an empty list or a new Picture.
        assertNull(new PreferenceStore(activity).getCourseList());
        assertNull(new PreferenceStore(activity).getPicture());
    }
}
