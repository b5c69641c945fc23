/*
 * Draws a grey line across the padded width, with five ticks at quarter steps and a white thumb at
 * progress over max along it. Every touch event first moves the thumb to the finger's x, clamped
 * to 0..max. It then reports the new position to the listener as a start, a move or an end,
 * depending on the action.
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
 * The speed ruler: a bar with a thumb from 0 to max; the listener hears the thumb's position
 * when a drag starts, while it moves and when it ends.
 */
public class RulerSeekbar extends View {

    /** Hears the position (0..max) and the max. */
    public interface OnSeekListener {
        void onSeekStart(float progress, int max);

        void onSeek(float progress, int max);

        void onSeekEnd(float progress, int max);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekListener listener;
    /**
     * setMax never lets this fall below 1, so the divisions in progressAt and onDraw always have a
     * non-zero divisor.
     */
    private int max = 100;
    private float progress;

    public RulerSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekListener(OnSeekListener listener) {
        this.listener = listener;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // A stored progress is clamped to the max of that moment; a later setMax does not clamp it
        // again.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    private float progressAt(float x) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        if (w <= 0) {
            // When the padding leaves no width, the thumb stays where it was.
            return progress;
        }
        // With 20 pixels of padding on each side of a 240-pixel view and max 100, x 120 gives (120
        // - 20) / 200 * 100 = 50.
        return Math.max(0, Math.min(max, (x - getPaddingLeft()) / w * max));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The thumb moves on every action, up included, so the end value is where the finger was
        // lifted.
        setProgress(progressAt(event.getX()));
        if (listener != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    listener.onSeekStart(progress, max);
                    break;
                case MotionEvent.ACTION_MOVE:
                    listener.onSeek(progress, max);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    listener.onSeekEnd(progress, max);
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float cy = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(4);
        canvas.drawLine(left, cy, left + w, cy, paint);
        for (int i = 0; i <= 4; i++) {
            float x = left + w * i / 4;
            canvas.drawLine(x, cy - 12, x, cy + 12, paint);
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(left + w * progress / max, cy, 16, paint);
    }
}
