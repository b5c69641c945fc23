/*
 * A relative layout that forces its measured size to a width-to-height ratio, working inside its
 * padding and then measuring children with exact specs. Each instance takes the static default
 * ratio when constructed and can be changed later. onMeasure either narrows the width to fit the
 * height or derives the height from the width. With parentLimit set, it may instead widen to the
 * full available width, or grow to the parent's last laid-out height.
 */
package com.core.base.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.rotate.OnSizeChangedListener;

public class PreviewFrameLayout extends RelativeLayout {
    /**
     * Read only in the constructor, so changing it affects only views created afterward.
     */
    public static double defaultAspectRatio = 0.75;
    public double aspectRatio;
    public boolean parentLimit;

    public static void setDefaultAspectRatio(double ratio) {
        defaultAspectRatio = ratio;
    }


    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAspectRatio(defaultAspectRatio);
    }

    public void setOnSizeChangedListener(final OnSizeChangedListener listener) {

    }

        @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // A ratio of zero disables the constraint and measures normally.
        if (aspectRatio <= 0) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }
        int previewWidth = MeasureSpec.getSize(widthSpec);
        int previewHeight = MeasureSpec.getSize(heightSpec);

        int parentHeight;
        if(getParent()!=null){
            // This is the parent's height from its previous layout pass, so it is 0 before the
            // first layout.
            parentHeight=((View)getParent()).getHeight();
        }else
            parentHeight=0;

        // Get the padding of the border background.
        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();

        // Resize the preview frame with correct aspect ratio.
        previewWidth -= hPadding;
        previewHeight -= vPadding;

        // With no usable height, for example a size of 0, the height comes from the width alone.
        if(previewHeight<=0){
            previewHeight=(int)(((double)(previewWidth)/aspectRatio));
        }else {
            // Example with ratio 0.75: width 1000 and height 600 give 600*0.75+0.5=450.5,
            // truncated to 450, so the width shrinks to 450. Width 400 takes the else branch
            // instead, with height 400/0.75+0.5≈533.
            if (previewWidth > (int) (((double) (previewHeight)) * aspectRatio + 0.5)) {
                previewWidth = (int) (((double) (previewHeight)) * aspectRatio + 0.5);
                if(parentLimit){
                    // A wide ratio that was clamped below the available width is widened back to
                    // it, with the height following; the result can exceed the offered height.
                    if(aspectRatio>=1&&previewWidth<MeasureSpec.getSize(widthSpec)-hPadding) {
                        previewWidth=MeasureSpec.getSize(widthSpec)-hPadding;
                        previewHeight=(int)(((double)(previewWidth))/aspectRatio);
                    }
                    else if(aspectRatio<1&&previewWidth<=MeasureSpec.getSize(widthSpec)&&previewHeight<parentHeight) {
                        // Fill the parent's height and derive the width from it.
                        previewWidth=(int) (((double) (parentHeight)) * aspectRatio + 0.5);
                        previewHeight=parentHeight;
                    }
                }
            } else {
                previewHeight = (int) (((double) (previewWidth)) / aspectRatio + 0.5);
            }
        }

        // Add the padding of the border.
        previewWidth += hPadding;
        previewHeight += vPadding;

        // Ask children to follow the new preview dimension.
        super.onMeasure(MeasureSpec.makeMeasureSpec(previewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(previewHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {

    }


    public void setParentLimit(boolean parentLimit) {
        if(parentLimit!=this.parentLimit) {
            this.parentLimit = parentLimit;
            requestLayout();
        }
    }
    public final void setAspectRatio(double ratio) {
        // Negative ratios are ignored. Layout is requested only on a real change.
        if ((ratio >= 0) && (aspectRatio != ratio)) {
            aspectRatio = ratio;
            requestLayout();
        }
    }
}
