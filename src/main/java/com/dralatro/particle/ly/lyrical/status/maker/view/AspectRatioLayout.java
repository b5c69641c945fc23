/*
 * Turns the width it is given into an exact height spec from the stored ratio and lets FrameLayout
 * measure with that.
 */
package com.dralatro.particle.ly.lyrical.status.maker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame whose height follows its measured width by a set aspect ratio (width : height). Until a
 * ratio is set it measures like a plain FrameLayout.
 */
public class AspectRatioLayout extends FrameLayout {
    private float ratioWidth;
    private float ratioHeight;

    public AspectRatioLayout(Context context) {
        super(context);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAspectRatio(float width, float height) {
        // Non-positive parts are ignored and the previous ratio stays.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Layout is requested only when the ratio actually changes.
        if (width != ratioWidth || height != ratioHeight) {
            ratioWidth = width;
            ratioHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width carries no usable size, so the ratio is skipped then.
        if (ratioWidth > 0 && ratioHeight > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // A 1080px width with ratio 9:16 gives a height of 1920; the width spec itself is
            // passed on unchanged.
            int height = Math.round(width * ratioHeight / ratioWidth);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
