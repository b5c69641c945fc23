/*
 * Keeps a single value, progress, between 0 and max and draws it as the filled part of a
 * horizontal track with a round thumb at its end. Code sets the value through setProgress and the
 * user through touch: onTouchEvent follows one drag from down to up or cancel, and moveTo maps
 * each x to a value. Both paths report the same value as left and right, flagging user changes as
 * such; only touch sends the start and stop calls.
 */
package com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal seek bar with one thumb over a 0..max track. Dragging the thumb reports the value to
 * the OnRangeChangedListener (left and right values are the same single value).
 */
public class RangeSeekBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius in pixels, 8dp; it also insets both track ends so the thumb stays inside the view.
     */
    private final float thumbRadius;
    private float max = 100f;
    private float progress;
    private boolean seekEnabled = true;
    private boolean tracking;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        trackPaint.setColor(0xFFD6D6D6);
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFF4081);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, 0, 0x60000000);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        // A non-positive max becomes 1, which keeps progress/max in onDraw finite; a lowered max
        // pulls progress down with it.
        this.max = max <= 0 ? 1f : max;
        if (progress > this.max) {
            progress = this.max;
        }
        invalidate();
    }

    public void setMaxValue(float max) {
        setMax(max);
    }

    public float getMaxProgress() {
        return max;
    }

    public void setMaxProgress(float max) {
        setMax(max);
    }

    public float getProgress() {
        return progress;
    }

    public float getProgressLeft() {
        return progress;
    }

    /**
     * Sets the value from code; the listener hears it as not coming from the user. NaN (a filter's
     * default strength, as the screens read it back) is the whole bar.
     */
    public void setProgress(float value) {
        // Any other value is clamped to 0..max, so with max 100 a value of 150 is stored as 100
        // and -5 as 0.
        progress = Float.isNaN(value) ? max : Math.max(0f, Math.min(max, value));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, progress, progress, false);
        }
    }

    public void setProgress(int value) {
        setProgress((float) value);
    }

    public boolean isSeekEnabled() {
        return seekEnabled;
    }

    public void setSeekEnabled(boolean seekEnabled) {
        this.seekEnabled = seekEnabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for three thumb radii of height plus vertical padding, e.g. 72px at density 3
        // before padding; resolveSize lets the parent's limits win, and the width takes the
        // default.
        int height = resolveSize(Math.round(thumbRadius * 3) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float start = trackStart();
        float end = trackEnd();
        // Thumb x is linear in progress/max: with a track from 24 to 324 and progress 25 of 100, x
        // is 99.
        float x = start + (end - start) * (progress / max);
        // Order matters: the grey track first, then the filled part over it, then the thumb on
        // top.
        canvas.drawLine(start, cy, end, cy, trackPaint);
        canvas.drawLine(start, cy, x, cy, progressPaint);
        canvas.drawCircle(x, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A drag under way ends even if its listener turned seeking off when it started.
        if (!isEnabled() || (!seekEnabled && !tracking)) {
            // Not consuming the down leaves the gesture to other views.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                // Stops scrolling parents from taking over the drag; released again at up or
                // cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                // A tap alone already jumps the thumb to the touched point.
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    // The last event's x sets the final value before the stop call.
                    moveTo(event.getX());
                    tracking = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, true);
                    }
                }
                return true;
            default:
                // Other actions, such as extra pointers, fall through to View.
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float start = trackStart();
        // Floored at 1 so a view narrower than two thumbs never divides by zero or a negative
        // width.
        float width = Math.max(1f, trackEnd() - start);
        // Touches past either end clamp to 0 or 1: with start 24 and width 300, x 174 gives 0.5,
        // so 50 of max 100, and x 400 gives max.
        float fraction = Math.max(0f, Math.min(1f, (x - start) / width));
        progress = fraction * max;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, progress, progress, true);
        }
    }
}
