/*
 * Holds an integer value within -100..100 and draws one tick per unit, 8 dp apart, shifted so the
 * current value sits under a fixed middle line. Dragging left raises the value by one for each 8
 * dp moved. The clamped value goes to the listener on each such step.
 */
package com.dralatro.maker.publik.ui.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler from -100 to 100 with the value under its middle mark; dragging scrolls the
 * ruler and the listener hears the value.
 */
public class HorizontalScaleView extends View {

    /** Hears the value under the middle mark. */
    public interface OnScrollListener {
        void onScaleScroll(int progress);
    }

    private static final int MIN = -100;
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per unit of value, 8 dp.
     */
    private final float step;
    private OnScrollListener listener;
    private int value;
    private float lastX;

    public HorizontalScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        step = 8 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public void setValue(int value) {
        this.value = Math.max(MIN, Math.min(MAX, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move to the left gives a positive delta, and lastX moves only once a whole
                // step is taken, so slow drags add up. E.g. with a 24 px step, a 50 px move left
                // gives delta 2, and the leftover 2 px is not carried over.
                int delta = (int) ((lastX - event.getX()) / step);
                if (delta != 0) {
                    lastX = event.getX();
                    setValue(value + delta);
                    // Called with the clamped value, even when clamping leaves it unchanged at
                    // either end.
                    if (listener != null) {
                        listener.onScaleScroll(value);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getWidth() / 2f;
        float h = getHeight();
        for (int v = MIN; v <= MAX; v++) {
            float x = mid + (v - value) * step;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // Every tenth unit gets a tick half the height tall and the rest a quarter; the
            // current value's tick is drawn at full alpha.
            float len = v % 10 == 0 ? h / 2 : h / 4;
            paint.setAlpha(v == value ? 255 : 150);
            canvas.drawLine(x, h - len, x, h, paint);
        }
        paint.setAlpha(255);
        // The middle line is drawn last, at full height and full alpha.
        canvas.drawLine(mid, 0, mid, h, paint);
    }
}
