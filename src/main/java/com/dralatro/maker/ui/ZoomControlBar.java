/*
 * Horizontal zoom slider built on ZoomControl: a track view between two icons, with a thumb drawn
 * at the current position. Touches become a pixel offset along the track; onLayout uses that
 * offset to place the thumb, and setLevelFraction turns it into a level. At orientation 90 the
 * axis is mirrored and the icons swap sides. onSizeChanged must run before touches count, since a
 * trackWidth of 0 makes every event be refused.
 */
package com.dralatro.maker.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.DisplayUtils;

public class ZoomControlBar extends ZoomControl {

    public static final int DRAG_THRESHOLD = DisplayUtils.dp(10);
    public static final int HANDLE_GAP = DisplayUtils.dp(12);
    public View track;
    public boolean dragging;
    /**
     * Thumb offset in pixels from the track start; -1 means no drag has happened yet, so the
     * offset is derived from currentLevel.
     */
    public int lastX = -1;
    public int iconWidth;
    public int trackWidth;
    public int leftOffset;
    public int maxOffset;
    public int iconMargin = DisplayUtils.dp(5);
    public int iconMarginEnd = DisplayUtils.dp(10);
    public ZoomControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(track = new View(context));
    }
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean dispatchTouchEvent(MotionEvent e) {
        // A disabled or unsized bar refuses the event; otherwise every event is consumed.
        if (!isEnabled() || trackWidth == 0)
            return false;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setActivated(true);
                dragging = false;
                // Before any drag the thumb sits at the current level, so the threshold is
                // measured from there.
                if (lastX == -1)
                    lastX = (int) ((double) maxOffset * currentLevel / maxLevel);
                // Cancels any step repeat left over from an earlier press.
                stopRepeat();
                break;
            case MotionEvent.ACTION_MOVE:
                int x = xToLevel((int) e.getX());
                // A drag starts only once the finger is more than DRAG_THRESHOLD from lastX; after
                // that, every move updates the level.
                if (!dragging && (lastX - x > DRAG_THRESHOLD || lastX - x < -DRAG_THRESHOLD))
                    dragging = true;
                if (dragging) {
                    // Offset over maxOffset gives the fraction, e.g. an offset of 200 on a
                    // 400-pixel range gives 0.5.
                    setLevelFraction(x * 1.0 / maxOffset);
                    lastX = x;
                }
                // A relayout follows every move, so the thumb is redrawn from the stored position.
                requestLayout();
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

    /**
     * Returns a pixel offset, not a level, clamped to 0..maxOffset. With trackWidth 500 and
     * leftOffset 50, touch x 100 gives 50, or 350 at orientation 90.
     */
    public final int xToLevel(int x) {
        if (orientation == 90)
            x = trackWidth - leftOffset - x;
        else
            x = x - leftOffset;
        return x < 0 ? 0 : x > maxOffset ? maxOffset : x;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Skips layout until a maximum is set, which also keeps the level-to-offset division off
        // zero.
        if (maxLevel == 0)
            return;
        int h = bottom - top;
        track.layout(leftOffset, 0, trackWidth - leftOffset, h);
        int dx = lastX == -1 ? (int) ((double) maxOffset * currentLevel / maxLevel) : lastX;
        int x;
        if(orientation == 90) {
            startIcon.layout(iconMargin, 0, iconMargin + iconWidth, h);
            endIcon.layout(trackWidth - iconWidth - iconMarginEnd, 0, trackWidth, h);
            // At 90 degrees the thumb position is measured back from the track's right end.
            x = track.getRight() - dx;
        } else {
            endIcon.layout(iconMargin, 0, iconMargin + iconWidth, h);
            startIcon.layout(trackWidth - iconWidth - iconMarginEnd, 0, trackWidth, h);
            x = track.getLeft() + dx;
        }
        int hw = thumbView.getMeasuredWidth() / 2;
        // The thumb is centred on x using half its measured width.
        thumbView.layout(x - hw, 0, x + hw, h);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Example: width 500 with a 38-pixel icon and a 12-pixel gap give leftOffset 50 and
        // maxOffset 400.
        iconWidth = startIcon.getMeasuredWidth();
        trackWidth = w;
        leftOffset = iconWidth + HANDLE_GAP;
        maxOffset = trackWidth - leftOffset * 2;

    }

    @Override
    public void setActivated(boolean activated) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            super.setActivated(activated);
            // The parent call also activates both icons.
            track.setActivated(activated);
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // The check runs before the parent stores the new angle, so both entering and leaving 90
        // trigger a relayout.
        if(orientation == 90 || this.orientation == 90)
            requestLayout();
        super.setOrientation(orientation);
    }
}
