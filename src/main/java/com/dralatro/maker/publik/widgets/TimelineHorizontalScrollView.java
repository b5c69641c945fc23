package com.dralatro.maker.publik.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.dralatro.maker.publik.ui.edit.OSDThumbNailLines;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal strip an editor panel's timeline scrolls in. Scroll 0 puts time 0 under the
 * middle of the strip; the thumbnail line it holds maps the scroll to a time (getProgress, ms).
 * A user drag tells the listeners with fromUser true; a scroll the app asks for tells them with
 * fromUser false, or not at all.
 */
public class TimelineHorizontalScrollView extends HorizontalScrollView {

    private final List<ScrollViewListener> listeners = new ArrayList<>();
    private IViewTouchListener viewTouchListener;
    private OSDThumbNailLines thumbNailLines;
    private boolean userScrolling = true;
    private boolean canTouch = true;
    private boolean touching;
    private boolean dragged;
    private boolean appScroll;
    private int halfParentWidth;
    private int lineWidth;
    private int duration;
    private boolean childIntercept;
    private MotionEvent downEvent;

    public TimelineHorizontalScrollView(Context context) {
        super(context);
    }

    public TimelineHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The thumbnail line this strip scrolls, which maps scroll offsets to times. */
    public void setThumbNailLines(OSDThumbNailLines lines) {
        thumbNailLines = lines;
    }

    public void addScrollListener(ScrollViewListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeScrollListener(ScrollViewListener listener) {
        listeners.remove(listener);
    }

    public void setViewTouchListener(IViewTouchListener listener) {
        viewTouchListener = listener;
    }

    public void enableUserScrolling(boolean enable) {
        userScrolling = enable;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setHalfParentWidth(int halfParentWidth) {
        this.halfParentWidth = halfParentWidth;
    }

    /** Width in pixels that duration ms take on the timeline (the scale of scroll to time). */
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    /** The time in ms that lineWidth pixels show. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    /** The scroll offset that puts the time progress (ms) under the middle of the strip. */
    public int getScrollX(int progress) {
        if (lineWidth > 0 && duration > 0) {
            return (int) ((long) progress * lineWidth / duration);
        }
        return progress;
    }

    /** Scrolls so the time progress (ms) is under the middle, without telling the listeners. */
    public void setProgress(int progress) {
        appScrollTo(getScrollX(progress), false);
    }

    /** True while the user touches or has dragged the strip. */
    public boolean isMove() {
        return touching || dragged;
    }

    /**
     * A child that took the down keeps the gesture (a handle drag); with true it hands the rest of
     * the gesture to the strip, which then scrolls with the finger.
     */
    public void setIntercept(boolean intercept) {
        childIntercept = intercept;
    }

    /** Half the width of the strip's parent: the padding before time 0 and after the end. */
    public int getHalfParentWidth() {
        if (halfParentWidth > 0) {
            return halfParentWidth;
        }
        View parent = (View) getParent();
        int width = parent != null && parent.getWidth() > 0 ? parent.getWidth() : getWidth();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        return width / 2;
    }

    /**
     * The time (ms) under the middle of the strip. lineWidth px show duration ms; the strip's own
     * scroll range bounds it, so a main timeline grown by '+' or Copy reaches its new end.
     */
    public int getProgress() {
        if (lineWidth > 0 && duration > 0) {
            return (int) Math.max(0, (long) getScrollX() * duration / lineWidth);
        }
        if (thumbNailLines != null) {
            return Math.max(0, thumbNailLines.getProgress(getScrollX() + thumbNailLines.getpadding()));
        }
        return getScrollX();
    }

    /** Scrolls to x; with notify the listeners hear it as a scroll not made by the user. */
    public void appScrollTo(int x, boolean notify) {
        appScroll = !notify;
        if (notify) {
            dragged = false;
        }
        scrollTo(x, 0);
        appScroll = false;
        if (notify) {
            for (ScrollViewListener l : new ArrayList<>(listeners)) {
                l.onScrollEnd(this, getScrollX(), getScrollY(), false);
            }
        }
    }

    public void appScrollBy(int dx, boolean notify) {
        appScrollTo(getScrollX() + dx, notify);
    }

    /** Scrolls to x once the strip has been laid out. */
    public void setPreScrollX(final int x) {
        post(new Runnable() {
            @Override
            public void run() {
                appScrollTo(x, false);
            }
        });
    }

    /** Stops a fling where it is. */
    public void resetForce() {
        fling(0);
        scrollTo(getScrollX(), getScrollY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            childIntercept = false;
            downEvent = MotionEvent.obtain(ev);
        }
        if (!canTouch || !userScrolling) {
            return false;
        }
        if (childIntercept) {
            // the strip's own drag starts where the finger came down
            onTouchEvent(downEvent);
        }
        return childIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canTouch || !userScrolling) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                dragged = false;
                if (viewTouchListener != null) {
                    viewTouchListener.onActionDown();
                }
                for (ScrollViewListener l : new ArrayList<>(listeners)) {
                    l.onScrollBegin(this, getScrollX(), getScrollY(), true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (viewTouchListener != null) {
                    viewTouchListener.onActionMove();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (viewTouchListener != null) {
                    viewTouchListener.onActionUp();
                }
                for (ScrollViewListener l : new ArrayList<>(listeners)) {
                    l.onScrollEnd(this, getScrollX(), getScrollY(), true);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (appScroll) {
            return;
        }
        dragged = dragged || touching;
        for (ScrollViewListener listener : new ArrayList<>(listeners)) {
            listener.onScrollProgress(this, l, t, touching || dragged);
        }
    }
}
