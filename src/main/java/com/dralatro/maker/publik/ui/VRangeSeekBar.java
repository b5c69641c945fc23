/*
 * Keeps the kept range as two millisecond values inside the duration and maps them linearly to x,
 * with the base class's padding on each side. A touch-down picks a handle with the base class's
 * isNear test, and the listener's beginTouch may refuse the drag. The end handle is only
 * considered after canTouchRight and is tested before the start handle. During a drag the moved
 * value is clamped so start never passes end, and each change goes to rangeSeekBarValuesChanging.
 * Release or cancel reports start, end and play position through rangeSeekBarValuesChanged. The
 * play position only follows setProgress after setAutoScroll, and it is drawn from the start
 * handle.
 */
package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dralatro.maker.publik.ui.extrangseekbar.RangSeekBarBase;

/**
 * Range bar of the audio cut dialog: a track of the given duration (ms) with a start handle and an
 * end handle around the kept range, and a play position inside it. A drag of a handle is offered
 * to the listener first (beginTouch: 1 start, 2 end); the new range is reported on release.
 */
public class VRangeSeekBar extends RangSeekBarBase {
    /**
     * ARGB colours of the whole track, the kept range, and the play fill and handles; public, so
     * callers can change them before drawing.
     */
    public int progressNormalCcolor = 0xFF555555;
    public int progressBetweenColor = 0xFFDDDDDD;
    public int progressProgressColor = 0xFFFF4081;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeSeekBarChangeListener listener;
    /**
     * Starts at 1, and setDuration keeps it at least 1, so toX and toValue never divide by zero.
     */
    private long duration = 1;
    private long minValue;
    /**
     * Starts equal to the initial duration of 1, so the range first covers the whole track.
     */
    private long maxValue = 1;
    /** The play position (ms), or -1 for none. */
    private long progress = -1;
    private boolean autoScroll;
    private boolean rightTouchable;
    /**
     * 0 while no handle is held, 1 for the start handle, 2 for the end handle; these are also the
     * numbers passed to beginTouch.
     */
    private int dragging;

    public VRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VRangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setDuration(long duration) {
        // A zero or negative duration becomes 1.
        this.duration = Math.max(1, duration);
        invalidate();
    }

    /** Places both handles; the values are held within the duration. */
    public void setHandleValue(long start, long end) {
        // Start is clamped to 0..duration first, then end to start..duration, so end is never
        // before start; e.g. duration 1000, start 1200 and end 500 give 1000 and 1000.
        minValue = Math.max(0, Math.min(start, duration));
        maxValue = Math.max(minValue, Math.min(end, duration));
        invalidate();
    }

    public void resetProgress() {
        progress = -1;
        invalidate();
    }

    /** From now on the play position follows setProgress. */
    public void setAutoScroll() {
        autoScroll = true;
    }

    /** Lets the end handle be dragged as well as the start handle. */
    public void canTouchRight() {
        rightTouchable = true;
    }

    public void setProgress(long position) {
        if (autoScroll) {
            // Outside auto-scroll the call is ignored; inside it, the position is held within the
            // kept range, e.g. range 200..800 and position 900 give 800.
            progress = Math.max(minValue, Math.min(position, maxValue));
            invalidate();
        }
    }

    public long getSelectedMinValue() {
        return minValue;
    }

    public long getSelectedMaxValue() {
        return maxValue;
    }

    private float toX(long value) {
        // Linear map from value to x: with width 1000, padding 20 and duration 4000, value 1000
        // maps to 20 + 960 * 1000 / 4000 = 260.
        float width = getWidth() - 2f * padding;
        return padding + width * value / duration;
    }

    private long toValue(float x) {
        // Inverse of toX: the width is at least 1 and the ratio is held to 0..1, so touches beyond
        // the padding give 0 or the duration.
        float width = Math.max(1f, getWidth() - 2f * padding);
        float ratio = Math.max(0f, Math.min(1f, (x - padding) / width));
        return (long) (ratio * duration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track fills the middle third of the height, while each handle spans the full height,
        // 4 px either side of its x.
        float top = getHeight() / 3f;
        float bottom = getHeight() * 2 / 3f;
        paint.setColor(progressNormalCcolor);
        canvas.drawRect(padding, top, getWidth() - padding, bottom, paint);
        float start = toX(minValue);
        float end = toX(maxValue);
        paint.setColor(progressBetweenColor);
        canvas.drawRect(start, top, end, bottom, paint);
        // The play fill runs from the start handle to the play position, and is skipped while
        // progress is -1.
        if (progress >= 0) {
            paint.setColor(progressProgressColor);
            canvas.drawRect(start, top, toX(progress), bottom, paint);
        }
        paint.setColor(progressProgressColor);
        canvas.drawRect(start - 4, 0, start + 4, getHeight(), paint);
        canvas.drawRect(end - 4, 0, end + 4, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The end handle is tested first, so when both handles are near the touch (e.g. an
                // empty range) the end handle wins once canTouchRight is on.
                if (rightTouchable && isNear(x, (int) toX(maxValue))) {
                    dragging = 2;
                } else if (isNear(x, (int) toX(minValue))) {
                    dragging = 1;
                } else {
                    dragging = 0;
                }
                // Returning false from beginTouch cancels the drag. A false return on ACTION_DOWN
                // also means the rest of the gesture is not delivered to this view.
                if (dragging != 0 && listener != null && !listener.beginTouch(dragging)) {
                    dragging = 0;
                }
                return dragging != 0;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    // Each handle is held on its own side of the other, so start never exceeds
                    // end.
                    minValue = Math.min(toValue(x), maxValue);
                } else if (dragging == 2) {
                    maxValue = Math.max(toValue(x), minValue);
                } else {
                    return false;
                }
                if (listener != null) {
                    listener.rangeSeekBarValuesChanging(dragging == 1 ? minValue : maxValue);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0 && listener != null) {
                    // Reported only for a gesture that held a handle. The third argument is the
                    // play position, -1 when none is set.
                    listener.rangeSeekBarValuesChanged(minValue, maxValue, progress);
                }
                dragging = 0;
                return true;
            default:
                return false;
        }
    }
}
