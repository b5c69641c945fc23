/*
 * Makes a SeekBar run vertically, with the top as the maximum and the bottom as zero. Measurement
 * and size callbacks swap width and height, so the superclass lays out an ordinary horizontal bar.
 * onDraw then rotates the canvas to stand that bar upright. Touch handling is replaced: moves turn
 * the finger's Y into progress through updateProgress, which also notifies the optional
 * OnProgressListener, and press and release report touch start and end.
 */
package com.dralatro.core.lib.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

    /**
     * Optional callback. Each use checks it for null first, so leaving it unset just skips
     * notifications.
     */
    public OnProgressListener progressListener;

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped so the superclass sizes a horizontal bar whose length is
        // the available height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Swaps the result back, so the view's real width is the bar's thickness.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Hands the superclass the swapped size so it places track and thumb along the long,
        // vertical axis.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @SuppressLint("NewApi")
    @Override
    public void onDraw(Canvas c) {
        // After rotating by -90 degrees and shifting by the height, a bar point (x, y) lands at
        // view point (y, height - x), so progress 0 is drawn at the bottom.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        Drawable d = getProgressDrawable();
        Rect progressBounds = d.getBounds();
        Drawable thumb = getThumb();
        Rect thumbBounds = thumb.getBounds();
        // Thumb offset is the track width scaled by progress/max in integer arithmetic, e.g. width
        // 300, progress 50, max 100 gives 150.
        int thumbX = (int) (float) ((progressBounds.right - progressBounds.left) * getProgress() / getMax());
        // Moves the thumb horizontally in bar coordinates, keeping its vertical bounds and its
        // intrinsic width.
        thumb.setBounds(thumbX, thumbBounds.top, thumb.getIntrinsicWidth() + thumbX, thumbBounds.bottom);
        super.onDraw(c);
    }

    public void setOnProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false and does not consume the touch.
        if (!isEnabled()) {
            return false;
        }

        int progress = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (progressListener != null)
                    progressListener.onTouchStart();
                break;
            case MotionEvent.ACTION_MOVE:
                // Y grows downward, so the top of the bar maps to max and the bottom to 0.
                // Example: max 100, height 400, y 100 gives 100 - 25 = 75; the result is then
                // clamped to 0..max.
                progress = getMax() - (int) (getMax() * event.getY() / getHeight());
                if (progress >= getMax()) {
                    progress = getMax();
                }
                updateProgress(progress > 0 ? progress : 0);
                break;
            case MotionEvent.ACTION_UP:
                if (progressListener != null)
                    progressListener.onTouchEnd();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Every event is consumed while enabled, including cancel, which does nothing.
        return true;
    }

    public void updateProgress(int i) {
        setProgress(i);
        if (progressListener != null) {
            progressListener.onProgress(i);
        }
        // Passes the current size through onSizeChanged, which swaps it for the superclass, so the
        // thumb and track layout is redone for the new progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }


    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }

    /**
     * onProgress fires only from updateProgress, not from a direct setProgress call.
     */
    public interface OnProgressListener {

        void onProgress(int progress);

        void onTouchStart();

        void onTouchEnd();
    }
}
