/*
 * Creates a TextView that loads fonts/bold.ttf from the app assets when it is built and uses it as
 * its typeface.
 */
package com.zalrivik.gifmaker.CustomText;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class TextMediumBold extends TextView {



    /**
     * This is the only constructor, so the view can be inflated from XML, but code that builds it
     * directly must pass an attribute set.
     */
    public TextMediumBold(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    private void applyCustomFont() {
        // In the layout editor preview the asset is not loaded and the default typeface stays.
        if (!isInEditMode()) {
            try {
                Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/bold.ttf");
                setTypeface(customFont);
            } catch (Exception e) {
                // If the asset cannot be read, the error is logged and the view keeps its default
                // typeface.
                Log.e("Custom Text", e.getMessage());
            }

        }
    }

}
