/*
 * Shows a non-cancelable, untitled dialog with a spinning loader image. The status text, circular
 * progress and progress text are kept in public fields so callers can update them while it is
 * open. showDialog replaces any earlier dialog, and dismissDialog closes the current one.
 */
package com.zalrivik.gifmaker.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zalrivik.gifmaker.CustomText.TextMediumBold;
import com.zalrivik.gifmaker.R;
import com.github.lzyzsd.circleprogress.CircleProgress;

public class ProgressDialogHelper {
    public CircleProgress progressCircle;
    public Context context;
    private Dialog dialog;
    public TextMediumBold statusText;
    public TextMediumBold progressText;

    public ProgressDialogHelper(Context context) {
        this.context = context;
    }


    /**
     * A dialog that is not showing is still dismissed, inside a try that discards any exception,
     * and a null dialog is skipped.
     */
    public void dismissDialog() {
        if (this.dialog != null) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            } else {
                try {
                    this.dialog.dismiss();
                } catch (Exception e) {
                }
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    public void showDialog() {
        dismissDialog();
        // Every call dismisses the earlier dialog and builds a new one, so the view fields below
        // always refer to the newest one, and dismissDialog reaches it.
        this.dialog = new Dialog(this.context, android.R.style.DeviceDefault_Light_ButtonBar);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setCancelable(false);
        this.dialog.setContentView(R.layout.dialogue_progress);
        // The transparent window background leaves only the layout's own content visible.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imgLoader = this.dialog.findViewById(R.id.imgLoader);
        this.statusText = this.dialog.findViewById(R.id.txtStatus);
        this.progressCircle = this.dialog.findViewById(R.id.circle_progress);
        this.progressText = this.dialog.findViewById(R.id.txtProgress);
        // A failed show, e.g. a BadTokenException when the context's activity is gone, is ignored,
        // and the animation below still starts.
        try {
            this.dialog.show();
        } catch (Exception e) {
        }
        // The rotate animation resource is loaded and started on the loader image.
        Animation rotate = AnimationUtils.loadAnimation(this.context, R.anim.rotate);
        imgLoader.startAnimation(rotate);
        rotate.reset();
        rotate.start();
    }
}
