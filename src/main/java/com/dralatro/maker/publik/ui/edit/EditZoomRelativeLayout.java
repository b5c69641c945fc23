/*
 * Intercepts every event that arrives while two or more fingers are down, so the pinch takes the
 * gesture from the children. A POINTER_DOWN that brings the count to two starts a zoom by storing
 * the finger distance. Each later move reports the current distance divided by that stored
 * distance. The first finger lifted, an up or a cancel ends the zoom with onUp.
 */
package com.dralatro.maker.publik.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The layout around the editor's timeline: a two-finger pinch over it zooms the timeline. The
 * listener hears the start of the pinch, the scale since its start, and its end; one-finger
 * touches go on to the children.
 */
public class EditZoomRelativeLayout extends RelativeLayout {

    public interface OnZoomListener {
        void onDown();

        void onZoom(double scale);

        void onUp();
    }

    private OnZoomListener listener;
    private boolean zooming;
    private double startSpan;

    public EditZoomRelativeLayout(Context context) {
        super(context);
    }

    public EditZoomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditZoomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnZoomListener listener) {
        this.listener = listener;
    }

    /**
     * Distance between the first two pointers.
     */
    private static double span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() >= 2) {
            if (!zooming && ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                // The intercepted POINTER_DOWN is passed to onTouchEvent here so the zoom starts
                // with it; once intercepted, later events reach onTouchEvent directly.
                onTouchEvent(ev);
            }
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    startSpan = span(event);
                    // Two fingers at the same point give span 0, and then no zoom starts, so
                    // onZoom never divides by zero.
                    zooming = startSpan > 0;
                    if (zooming && listener != null) {
                        listener.onDown();
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (zooming && event.getPointerCount() >= 2 && listener != null) {
                    // E.g. fingers 200 px apart at the start and 300 px apart now give scale 1.5.
                    listener.onZoom(span(event) / startSpan);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any finger lift ends the zoom, even while others stay down; only a later
                // POINTER_DOWN with exactly two fingers starts a new one.
                if (zooming) {
                    zooming = false;
                    if (listener != null) {
                        listener.onUp();
                    }
                }
                return true;
            default:
                return zooming || super.onTouchEvent(event);
        }
    }
}
