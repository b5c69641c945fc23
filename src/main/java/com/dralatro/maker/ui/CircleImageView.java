/*
 * Draws its drawable as a circle through CircleBitmapUtils, passing half the width as the radius
 * along with the border settings and the checked state, and renders through a software layer.
 * Checked state changes only through setChecked, which redraws; toggle does nothing.
 */
package com.dralatro.maker.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView implements Checkable {

    public boolean checked = false;
    public int shadowRadius = 40;
    public int borderWidth = 3;
    public int disabledColor = Color.GRAY;
    public int shadowDx = 0;
    public int shadowDy = 0;
    public int borderColor = Color.GRAY;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public void toggle() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onDraw(canvas);
        } else {
            try {
                // The converted bitmap is recycled after each draw. Any exception leaves this
                // frame without the image, since the plain superclass draw runs only when there is
                // no drawable.
                Bitmap b = CircleBitmapUtils.toBitmap(drawable);
                if (b != null) {
                    int w = getWidth();
                    CircleBitmapUtils.drawCircleBitmap(canvas, w, getHeight(), b, w / 2, borderWidth, shadowDy, borderColor, isChecked(), 100);
                    b.recycle();
                }
            } catch (Exception ignored) {
            }

        }
    }
}
