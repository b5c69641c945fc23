/*
 * Draws a translucent track with an opaque bar from the left edge, whose width is progress over
 * duration. A down only records its x. With scrolling on, a move more than 10 pixels away starts a
 * drag, and each move after that sets the progress from the finger's x and reports it. An up then
 * ends the drag, or counts as a tap if no drag began. Call setDuration before setProgress, because
 * progress is clamped to the duration known at that time.
 */
package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The editor's play bar: how far the preview has played (milliseconds) of its duration. A tap
 * plays or pauses; with scrolling on, dragging seeks.
 */
public class ProgressView extends View {

    /** Hears the user's taps and drags on the bar. */
    public interface onProgressListener {
        /** A drag began. */
        void onStart();

        /** The drag reached this position (ms). */
        void onProgressing(int progress);

        /** The bar moved to this position while dragging (ms). */
        void onSeekbarChanging(int progress);

        /** The drag ended. */
        void onChanged();

        /** A tap without dragging. */
        void onClick();
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onProgressListener listener;
    /**
     * Zero means no duration: progress then has no upper bound and the played bar is not drawn.
     */
    private int duration;
    private int progress;
    private boolean scroll = true;
    private float downX;
    private boolean dragging;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x66FFFFFF);
        playedPaint.setColor(Color.WHITE);
    }

    public void setListener(onProgressListener listener) {
        this.listener = listener;
    }

    public void setDuration(int duration) {
        this.duration = Math.max(0, duration);
        invalidate();
    }

    public void setProgress(int progress) {
        // With duration 5000, setProgress(6000) stores 5000 and setProgress(-20) stores 0; with
        // duration 0 only the lower bound applies.
        this.progress = Math.max(0, duration > 0 ? Math.min(progress, duration) : progress);
        invalidate();
    }

    /** Whether dragging the bar seeks. */
    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    /**
     * Maps x to a time in proportion to the width. On a 500-pixel bar with duration 10000, x 125
     * gives 2500, and an x past either edge clamps to 0 or 10000.
     */
    private int positionAt(float x) {
        if (duration <= 0 || getWidth() <= 0) {
            return 0;
        }
        float fraction = Math.max(0, Math.min(1, x / getWidth()));
        return (int) (fraction * duration);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                // Returning true on down is what lets the view receive the move and up events that
                // follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once a drag has begun the 10-pixel threshold no longer applies, so small moves
                // keep seeking.
                if (scroll && (dragging || Math.abs(event.getX() - downX) > 10)) {
                    if (!dragging) {
                        dragging = true;
                        if (listener != null) {
                            listener.onStart();
                        }
                    }
                    setProgress(positionAt(event.getX()));
                    if (listener != null) {
                        listener.onSeekbarChanging(progress);
                        listener.onProgressing(progress);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (listener != null) {
                        listener.onChanged();
                    }
                } else {
                    // A tap calls performClick, which runs any click listener set on the view,
                    // before the listener's own onClick.
                    performClick();
                    if (listener != null) {
                        listener.onClick();
                    }
                }
                return true;
            // A cancelled drag still ends with onChanged, but a cancelled tap reports nothing.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (listener != null) {
                        listener.onChanged();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        canvas.drawRect(0, 0, getWidth(), height, trackPaint);
        if (duration > 0) {
            canvas.drawRect(0, 0, getWidth() * (progress / (float) duration), height, playedPaint);
        }
    }
}
