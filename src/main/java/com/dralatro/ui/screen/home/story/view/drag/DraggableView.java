/*
 * Lets the first child of the frame be dragged through a ViewDragHelper that is built once
 * inflation ends, with DragCallback deciding the moves. Touches pass to the helper, and
 * computeScroll keeps a settle animation running. Each position change turns the child's top into
 * a progress value that fades the background and goes to the listener.
 */
package com.dralatro.ui.screen.home.story.view.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import app.ui.drag.DragCallback;
import app.ui.drag.DragListener;
import app.ui.drag.DraggableRangeProvider;

/**
 * Frame whose first child can be dragged down to close it. The drag listener hears the progress
 * (0 at rest, 1 at the bottom of the range) and a drag that ends closed.
 */
public class DraggableView extends FrameLayout implements DraggableRangeProvider {
    public static final int INITIAL_VALUE = 0;

    public DragListener exportDialog;
    public ViewDragHelper dragHelper;
    private View dragTarget;

    public DraggableView(Context context) {
        super(context);
    }

    public DraggableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With no child there is no helper, so the touch and scroll methods fall back to plain
        // FrameLayout behaviour.
        if (getChildCount() > 0) {
            dragTarget = getChildAt(0);
            dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback(this, dragTarget));
        }
    }

    public void setDragListener(DragListener listener) {
        exportDialog = listener;
    }

    @Override
    public int getDraggableRange() {
        // The range is the frame's full height, so progress 1 means the child's top has reached
        // the frame's bottom.
        return getHeight();
    }

    /** Called by the drag callback whenever the dragged child moves. */
    public void onDragPositionChanged() {
        int range = getDraggableRange();
        // A 1000 px frame with the child's top at 250 gives 0.25. A zero height, as before layout,
        // gives 0 rather than a division by zero.
        float progress = dragTarget == null || range == 0 ? 0f : (float) dragTarget.getTop() / range;
        setDragProgress(progress);
        if (exportDialog != null) {
            exportDialog.onDragProgress(progress);
        }
    }

    /** Fades the frame's background as the child is dragged away. */
    public void setDragProgress(float progress) {
        if (getBackground() != null) {
            // Progress is clamped to 0..1, so 0.25 gives alpha round(255 × 0.75) = 191.
            getBackground().setAlpha(Math.round(255 * (1f - Math.max(0f, Math.min(1f, progress)))));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper != null ? dragHelper.shouldInterceptTouchEvent(ev) : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragHelper == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees the move
        // and up events.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            // Asks for another frame while the helper is still settling the child.
            postInvalidateOnAnimation();
        }
    }
}
