/*
 * Checks that the custom text views load their typefaces from the app's font assets; Robolectric's
 * typeface shadow reports the asset path as the family name. The activity only supplies a context.
 * The provider is registered first because SelectImageActivity queries it in onCreate.
 */
package com.zalrivik.gifmaker.CustomText;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.zalrivik.gifmaker.ImageChooser.SelectImageActivity;
import com.zalrivik.gifmaker.MediaStoreFill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomFontsTest {

    private static String font(TextView view) {
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void customTextViewsUseTheFontsFromTheAppsAssets() {
        MediaStoreFill.register();
        SelectImageActivity activity = Robolectric.buildActivity(SelectImageActivity.class).setup().get();

        assertEquals("fonts/medium.ttf", font(new TextMedium(activity, null)));
        assertEquals("fonts/medium.ttf", font(new EditTextMedium(activity, null)));
        assertEquals("fonts/bold.ttf", font(new TextMediumBold(activity, null)));
    }
}
