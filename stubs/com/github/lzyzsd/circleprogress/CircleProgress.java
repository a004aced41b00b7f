/*
 * Stand-in for the CircleProgress view of com.github.lzyzsd:circleprogress, which no registry here
 * serves: a plain View with the constructor that layout inflation calls. It draws nothing.
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {

    /**
     * Unlike the library, custom attributes go unread.
     */
    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
