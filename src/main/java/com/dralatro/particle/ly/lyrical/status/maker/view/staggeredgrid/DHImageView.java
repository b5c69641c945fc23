/*
 * Image view whose height follows its measured width times heightRatio, for staggered grid cells;
 * with a ratio of zero or less it measures as a normal image view.
 */
package com.dralatro.particle.ly.lyrical.status.maker.view.staggeredgrid;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class DHImageView extends AppCompatImageView {
    public double heightRatio;

    public DHImageView(Context context) {
        super(context);
    }

    public DHImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public double getHeightRatio() {
        return this.heightRatio;
    }

    @Override
    public final void onMeasure(int i, int i2) {
        if (this.heightRatio > 0.0d) {
            int size = MeasureSpec.getSize(i);
            // The height spec is ignored: width 400 with ratio 1.5 gives height 600, truncated
            // toward zero.
            setMeasuredDimension(size, (int) (((double) size) * this.heightRatio));
            return;
        }
        super.onMeasure(i, i2);
    }

    public void setHeightRatio(double d) {
        // Layout is only requested when the ratio actually changes.
        if (d != this.heightRatio) {
            this.heightRatio = d;
            requestLayout();
        }
    }
}
