/*
 * Turns two-finger pinches into zoom values for a listener. While two pointers are down it
 * intercepts their events from its children. When the second finger lands, it records the finger
 * distance and the zoom held in ThumbNailUtils.ZOOM. Each later move writes a new clamped zoom
 * back to that shared static and reports it.
 */
package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.dralatro.maker.publik.utils.ThumbNailUtils;

public class ZoomRelativeLayout extends RelativeLayout {
    private OnZoomListener mListener;
    private boolean mDown = false;
    private double mStartLen;
    private float mZoom;

    public ZoomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Straight-line distance between the first two pointers, with coordinates truncated to int; x
     * and y hold the two pointers' x values first, then their y values.
     */
    private double getDistance(MotionEvent event) {
        int x = (int) event.getX(0);
        int y = (int) event.getX(1);
        int len_x = Math.abs(x - y);
        x = (int) event.getY(0);
        y = (int) event.getY(1);
        int len_y = Math.abs(x - y);

        return Math.sqrt(len_x * len_x + len_y * len_y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With two fingers down the pinch handler decides interception, so children stop getting
        // the gesture once it returns true.
        if (ev.getPointerCount() == 2) {
            return onTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = event.getPointerCount();
        int action = event.getAction();

        // Returning true for other pointer counts keeps events coming to this view until a second
        // finger arrives.
        if (count != 2 || mListener == null) {
            return true;
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN: {
                mDown = true;
                mStartLen = getDistance(event);
                // The zoom is captured once per pinch, and each move works from this start value
                // rather than from the previous move.
                mZoom = ThumbNailUtils.ZOOM;
                mListener.onDown(mZoom);
            }
            break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mListener.onUp();
                mDown = false;
                // Ending the pinch returns false instead of consuming the event.
                return false;
            case MotionEvent.ACTION_MOVE:
                double len = getDistance(event);
                // Distance changes of 10 pixels or less are ignored as jitter.
                if (Math.abs(mStartLen - len) > 10 && mDown) {
                    double dz = 0;
                    // dz is a ratio of distances: pinching from 200 to 100 pixels adds 2 to the
                    // start zoom, and spreading from 200 to 400 subtracts 2, before the result is
                    // clamped to ZOOM_MIN..ZOOM_MAX.
                    if (mStartLen > len && mZoom < ThumbNailUtils.ZOOM_MAX) {
                        dz = mStartLen / len;
                    } else if (mStartLen < len && mZoom > ThumbNailUtils.ZOOM_MIN) {
                        dz = -len / mStartLen;
                    }

                    float zom = (float) (mZoom + dz);
                    if (zom > ThumbNailUtils.ZOOM_MAX) {
                        zom = ThumbNailUtils.ZOOM_MAX;
                    } else if (zom < ThumbNailUtils.ZOOM_MIN) {
                        zom = ThumbNailUtils.ZOOM_MIN;
                    }

                    // The listener hears only about values that differ from the shared zoom.
                    if (ThumbNailUtils.ZOOM != zom) {
                        ThumbNailUtils.ZOOM = zom;
                        mListener.onZoom(zom);
                    }
                }
                break;
        }

        return true;
    }

    public void setListener(OnZoomListener mListener) {
        this.mListener = mListener;
    }

    public interface OnZoomListener {
        void onDown(float zoom);

        void onZoom(float zoom);

        void onUp();
    }

}
