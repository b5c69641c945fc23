/*
 * Keeps an orientation as 0 to 359 degrees and, when it is not zero, draws the image turned about
 * the view's centre.
 */
package com.dralatro.core.lib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Image view that draws its image turned by the set orientation (0, 90, 180 or 270 degrees). */
public class RotateImageView extends AppCompatImageView implements Orientable {
    private int degrees;

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOrientation(int orientation) {
        // Any int is folded into 0 to 359: -90 gives ((-90 % 360) + 360) % 360 = 270, and 450
        // gives 90. The view redraws only when the value changes.
        int normalized = ((orientation % 360) + 360) % 360;
        if (normalized != degrees) {
            degrees = normalized;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (degrees == 0) {
            super.onDraw(canvas);
            return;
        }
        // Saving and restoring the canvas keeps the rotation from affecting anything drawn after
        // this view.
        int save = canvas.save();
        canvas.rotate(-degrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
