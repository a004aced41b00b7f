/*
 * Checks ProgressDialogHelper on a running SelectImageActivity. showDialog opens a non-cancelable
 * dialog whose loader image is animated, and the helper exposes its status and progress views as
 * public fields. A second showDialog closes the first, and dismissDialog with nothing shown does
 * nothing.
 */
package com.zalrivik.gifmaker.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.zalrivik.gifmaker.ImageChooser.SelectImageActivity;
import com.zalrivik.gifmaker.MediaStoreFill;
import com.zalrivik.gifmaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogHelperTest {

    private ProgressDialogHelper helper;

    @Before
    public void startApp() {
        MediaStoreFill.register();
        helper = new ProgressDialogHelper(Robolectric.buildActivity(SelectImageActivity.class).setup().get());
    }

    @Test
    public void showsAProgressDialogThatCallersUpdateUntilDismissed() {
        helper.showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertNotNull(helper.progressCircle);
        // An animation is attached to imgLoader while the dialog shows.
        assertNotNull(dialog.findViewById(R.id.imgLoader).getAnimation());

        // Callers write through the helper's public views, and the texts land in the dialog's
        // txtStatus and txtProgress.
        helper.statusText.setText("Saving");
        helper.progressText.setText("40%");
        assertEquals("Saving", ((TextView) dialog.findViewById(R.id.txtStatus)).getText().toString());
        assertEquals("40%", ((TextView) dialog.findViewById(R.id.txtProgress)).getText().toString());

        helper.dismissDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showingAgainDismissesTheEarlierDialog() {
        helper.showDialog();
        Dialog first = ShadowDialog.getLatestDialog();
        helper.showDialog();
        assertFalse(first.isShowing());

        helper.dismissDialog();
        // The newest dialog is the one dismissDialog closes; the first was already closed by the
        // second showDialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dismissingBeforeShowingDoesNothing() {
        helper.dismissDialog();
        // No dialog was ever created, and the call does not throw.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
