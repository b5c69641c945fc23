package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The collage panel's layout, which opens at a given fraction of its parent's height. */
public class ScrollLayout extends FrameLayout {

    private float defaultHeight = 1f;
    private boolean fullParent;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The height to open at, as a fraction of the parent's height. */
    public void setDefaultHeight(float fraction) {
        defaultHeight = fraction;
        requestLayout();
    }

    /** Whether the layout takes the whole height of its parent instead of the default fraction. */
    public void setEnableFullParent(boolean fullParent) {
        this.fullParent = fullParent;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (!fullParent && mode != MeasureSpec.UNSPECIFIED && defaultHeight > 0 && defaultHeight < 1) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (size * defaultHeight), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
