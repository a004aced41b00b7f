/*
 * Drives the picture picker under Robolectric. Each test inserts pictures, starts
 * SelectImageActivity, idles the main looper so fragment transactions and layout run, then reads
 * the list with id recyclerData. That id belongs to both the folder list and the picture grid. So
 * list() returns whichever fragment is showing now, and must be called again after each
 * navigation.
 */
package com.zalrivik.gifmaker.ImageChooser;

import static android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivik.gifmaker.MediaStoreFill;
import com.zalrivik.gifmaker.R;
import com.zalrivik.gifmaker.model.Course;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {

    @Before
    public void registerMediaStore() {
        MediaStoreFill.register();
    }

    /**
     * setup runs create through resume; idle then completes the FolderListFragment commit and the
     * first layout, so view holders exist.
     */
    private SelectImageActivity start() {
        SelectImageActivity activity = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(SelectImageActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerData);
    }

    /**
     * Only laid-out positions have a view holder; any other position gives null and this throws.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Inserted in this order, so they get ids 1 to 3 and _id DESC makes b.jpg newest, then s.png,
     * then a.jpg.
     */
    private void addPictures() {
        MediaStoreFill.add(EXTERNAL_CONTENT_URI, "/sdcard/DCIM/Camera/a.jpg", 0);
        MediaStoreFill.add(EXTERNAL_CONTENT_URI, "/sdcard/Pictures/Screenshots/s.png", 0);
        MediaStoreFill.add(EXTERNAL_CONTENT_URI, "/sdcard/DCIM/Camera/b.jpg", 0);
    }

    @Test
    public void picturesInTwoFoldersGiveTwoRowsWithNamesAndCounts() {
        addPictures();
        RecyclerView list = list(start());

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Camera", text(list, 0, R.id.txtFolderName));
        // txtSd counts a folder's pictures: Camera holds a.jpg and b.jpg.
        assertEquals("2", text(list, 0, R.id.txtSd));
        assertEquals("Screenshots", text(list, 1, R.id.txtFolderName));
        assertEquals("1", text(list, 1, R.id.txtSd));
    }

    @Test
    public void foldersAreOrderedByTheirNewestPictureWhichGivesTheirPath() {
        addPictures();
        SelectImageActivity activity = start();

        Course camera = activity.folders.get(0);
        assertEquals("/sdcard/DCIM/Camera/b.jpg", camera.getPath());
        // Pictures inside a folder keep the same newest-first order.
        assertEquals("b.jpg", camera.getImages().get(0).getName());
        assertEquals("/sdcard/DCIM/Camera/a.jpg", camera.getImages().get(1).getPath());
        assertEquals("/sdcard/Pictures/Screenshots/s.png", activity.folders.get(1).getPath());
    }

    @Test
    public void tappingAFolderShowsItsPicturesInThreeColumnsAndBackReturns() {
        addPictures();
        SelectImageActivity activity = start();

        // Opens Camera; idle runs the replace transaction from addFragment.
        list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView pictures = list(activity);
        assertTrue(pictures.getAdapter() instanceof ImageAdapter);
        assertEquals(2, pictures.getAdapter().getItemCount());
        // The picture grid has three columns, unlike the five of the selected strip.
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) pictures.getLayoutManager()).getSpanCount());

        // Pops the back-stack entry that addFragment recorded.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list(activity).getAdapter() instanceof FolderAdapter);
    }

    @Test
    public void rotatingKeepsTheOpenFolderOnScreenAndBackStillReturns() {
        addPictures();
        ActivityController<SelectImageActivity> controller = Robolectric.buildActivity(SelectImageActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        list(controller.get()).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Saved state makes onCreate skip adding a FolderListFragment; the fragment manager
        // restores the picture list and its back-stack entry instead.
        SelectImageActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof ImageListFragment);
        assertEquals(2, list(activity).getAdapter().getItemCount());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list(activity).getAdapter() instanceof FolderAdapter);
        // The restored folder list still holds both folders after back.
        assertEquals(2, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void tappingAPictureSelectsItAndTappingAgainUnselectsIt() {
        addPictures();
        SelectImageActivity activity = start();
        list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pictures = list(activity);
        // b.jpg, the newest picture, is the first cell.
        Course first = activity.folders.get(0).getImages().get(0);

        // The tap target is the imgSd image, not the whole cell; a second tap on the same cell
        // undoes the selection.
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgSd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.selectedImages.size());
        assertTrue(first.isSelected());
        // A child in the strip shows that selectedAdapter was refreshed and laid out, not just
        // that the list was edited.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerSelected)).getChildCount());
        assertEquals(R.drawable.rect_sleclct, background(pictures));

        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgSd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.selectedImages.size());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerSelected)).getChildCount());
        assertEquals(R.drawable.rect_unselect, background(pictures));
    }

    private static int background(RecyclerView pictures) {
        // lnvHeader's background tells selected from unselected; getCreatedFromResId gives the
        // drawable's resource id.
        View header = pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lnvHeader);
        return shadowOf(header.getBackground()).getCreatedFromResId();
    }

    @Test
    public void anEmptyMediaStoreGivesNoFolders() {
        // Nothing is inserted, so the query returns no rows, folders stays empty and the folder
        // adapter counts 0.
        assertEquals(0, list(start()).getAdapter().getItemCount());
    }
}
