/*
 * Draws a zoom slider: a bar between two end icons, with a thumb that follows the finger. Touches
 * become a clamped pixel offset along the bar in getSliderPosition. That offset is turned into a
 * level fraction and stored in mSliderPosition, and onLayout places the icons, bar and thumb from
 * it. onSizeChanged sets the widths that touch handling and layout rely on, and orientation 90
 * mirrors the layout so offsets count from the right.
 */
package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.download.ScreenUtils;

public class ZoomControlBar extends ZoomControl {
    private static final String TAG = "ZoomControlBar";
    /**
     * The finger must move this far from the thumb's current offset before a gesture starts
     * changing the level, so a touch near the thumb does not make it jump.
     */
    private static final int THRESHOLD_FIRST_MOVE = ScreenUtils.dpToPx(10f);

    private static final int ICON_SPACING = ScreenUtils.dpToPx(12f);

    private View mBar;

    private int mWidth;
    private int mSliderLength;
    private int mIconWidth;
    private int mTotalIconWidth;
    /**
     * Thumb offset in pixels from the bar's start edge; -1 means it is derived from currentLevel
     * and maxLevel when next used.
     */
    private int mSliderPosition = 0;
    private int mPaddingLeft = ScreenUtils.dpToPx(5f);
    private int mPaddingRight = ScreenUtils.dpToPx(10f);
    private boolean mStartChanging;


    public ZoomControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBar = new View(context);
        addView(mBar);
    }

    /**
     * Maps a touch x to an offset along the bar, clamped to 0..mSliderLength. With mWidth 300 and
     * mTotalIconWidth 40 (length 220), x 100 gives 60 normally and 300 - 40 - 100 = 160 at
     * orientation 90.
     */
    private int getSliderPosition(int x) {
        int sliderX = 0;
        if (orientation == 90) {
            sliderX = mWidth - mTotalIconWidth - x;
        } else {
            sliderX = x - mTotalIconWidth;
        }
        if (sliderX < 0) {
            sliderX = 0;
        }

        if (sliderX > mSliderLength) {
            sliderX = mSliderLength;
        }
        return sliderX;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Until onSizeChanged has run there are no widths to map touches onto, so the event is not
        // consumed.
        if (!isEnabled() || mWidth == 0) {
            return false;
        }
        switch (event.getAction()) {
            // There is no break here, so the down event falls through and the first touch is
            // measured like a move.
            case MotionEvent.ACTION_DOWN: {
                setActivated(true);
                mStartChanging = false;
            }
            case MotionEvent.ACTION_MOVE: {
                int sliderx = getSliderPosition((int) event.getX());
                boolean startChanging = mStartChanging;
                if (!startChanging) {
                    int current = mSliderPosition;
                    if (current == -1) {
                        current = (int) ((double) mSliderLength * currentLevel / maxLevel);
                    }
                    int deta = current - sliderx;
                    // The level changes only once the finger is more than the threshold away from
                    // the thumb; after that, every move updates it.
                    if (deta > THRESHOLD_FIRST_MOVE || deta < -THRESHOLD_FIRST_MOVE) {
                        startChanging = mStartChanging = true;
                    }
                }
                if (startChanging) {
                    // For example, offset 110 on a 220-pixel bar gives fraction 0.5.
                    double index = sliderx * 1.0 / mSliderLength;
                    setLevelFraction(index);
                    mSliderPosition = sliderx;
                }
                requestLayout();
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                setActivated(false);
                stopRepeat();
                break;
        }
        return true;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Stops before the division by maxLevel below.
        if (maxLevel == 0) {
            return;
        }

        int height = b - t;

        // The bar fills the space left between the two icon areas.
        mBar.layout(mTotalIconWidth, 0, mWidth - mTotalIconWidth, height);
        int sliderPosition = mSliderPosition;
        if (sliderPosition == -1) {
            sliderPosition = (int) ((double) mSliderLength * currentLevel / maxLevel);
        }
        int left;
        if (orientation == 90) {
            startIcon.layout(mPaddingLeft, 0, mPaddingLeft + mIconWidth, height);
            endIcon.layout(mWidth - mIconWidth - mPaddingRight, 0, mWidth, height);
            left = mBar.getRight() - sliderPosition;
        } else {
            endIcon.layout(mPaddingLeft, 0, mPaddingLeft + mIconWidth, height);
            startIcon.layout(mWidth - mIconWidth - mPaddingRight, 0, mWidth, height);
            left = mBar.getLeft() + sliderPosition;
        }
        int width = thumbView.getMeasuredWidth();
        thumbView.layout(left - width / 2, 0, left + width / 2, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        mIconWidth = startIcon.getMeasuredWidth();
        mTotalIconWidth = mIconWidth + ICON_SPACING;
        // Icon width plus spacing is reserved at each end: with 28-pixel icons and 12 pixels of
        // spacing, a 300-pixel view leaves 300 - 2 * 40 = 220.
        mSliderLength = mWidth - mTotalIconWidth * 2;
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        mBar.setActivated(activated);
    }

    @Override
    public void setOrientation(int orientation) {
        // Switching to or from 90 swaps the icon sides and the direction offsets run, so layout
        // has to be redone.
        if (orientation == 90 || this.orientation == 90) {
            requestLayout();
        }
        super.setOrientation(orientation);
    }

    public void setZoomIndex(int index) {
        setLevel(index);
        // Discards the dragged offset so the next layout places the thumb from the new level.
        mSliderPosition = -1;
        requestLayout();
    }
}
