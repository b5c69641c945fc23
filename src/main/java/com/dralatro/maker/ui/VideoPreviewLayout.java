/*
 * Frame layout that places itself inside its container from a rectangle given as fractions of the
 * container size. onMeasure fills the offered size. On its first pass only, it records that size
 * in containerRect and applies a pending relativeRect. applyRelativeRect turns the fractions into
 * a pixel size and margins.
 */
package com.dralatro.maker.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoPreviewLayout extends FrameLayout {

    public DragZoomImageView zoomImage;
    // Position and size as fractions of the container size
    public RectF relativeRect = null;
    public boolean pendingRelayout = false;

    public RectF previewRect = new RectF();
    public Rect containerRect = new Rect();

    public boolean firstMeasure = true;

    public VideoPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requires relativeRect to be set. Example: a 1000x500 container and fractions left 0.1, top
     * 0.2, width 0.5, height 0.6 give a 500x300 box with left and top margins of 100.
     */
    public final void applyRelativeRect() {
        int boxW = containerRect.width();
        int boxH = containerRect.height();

        float left = boxW * relativeRect.left;
        float top = boxH * relativeRect.top;
        float right = left + boxW * relativeRect.width();
        float bottom = top + boxH * relativeRect.height();

        previewRect.set(left, top, right, bottom);
        // Size is rounded up and margins truncated, so fractional pixels never shrink the box;
        // these new params replace any previous ones.
        LayoutParams lp = new LayoutParams(
                (int) Math.ceil(previewRect.width()),
                (int) Math.ceil(previewRect.height())
        );

        lp.leftMargin = (int) previewRect.left;
        lp.topMargin = (int) previewRect.top;

        setLayoutParams(lp);
    }

    public DragZoomImageView getZoomImage() {
        return zoomImage;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Both dimensions are forced to EXACTLY with the offered sizes, whatever mode the parent
        // used.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY)
        );

        // containerRect is captured once, so later size changes do not update it.
        if (firstMeasure) {
            firstMeasure = false;
            containerRect.set(0, 0, parentWidth, parentHeight);

            if (relativeRect != null && pendingRelayout) {
                pendingRelayout = false;
                applyRelativeRect();
            }
        }
    }
}
