/*
 * Caps a ListView's measured size near half the screen. Half the display width and height are read
 * once at construction, and onMeasure swaps the parent's specs for AT_MOST limits of half-height
 * minus 100 and half-width minus 50 pixels.
 */
package com.dralatro.maker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ListView;

public class BucketListView extends ListView {
    public int halfWidth;
    public int halfHeight;

    public BucketListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHalfSize();
    }

    public final void initHalfSize() {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        mDisplayMetrics = getResources().getDisplayMetrics();
        halfWidth = mDisplayMetrics.widthPixels / 2;
        halfHeight = mDisplayMetrics.heightPixels / 2;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (halfHeight > -1) {
            // Example: a 1080x1920 display allows at most 860 pixels tall and 490 wide, whatever
            // the parent offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(halfHeight - 100, MeasureSpec.AT_MOST);
        }
        if (halfWidth > -1) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(halfWidth - 50, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
