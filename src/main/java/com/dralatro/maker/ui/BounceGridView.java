/*
 * A GridView that always allows over-scrolling and has no fading edge. It ignores the vertical
 * over-scroll limit it is given and computes its own from the current vertical offset. Before a
 * child's focus rectangle is handed on, it is moved into the grid's own coordinates.
 */
package com.dralatro.maker.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class BounceGridView extends GridView {



    public BounceGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupEdgeEffects();
    }

    public BounceGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupEdgeEffects();
    }

    /**
     * Both constructors call this, so every instance gets the same setup. A fading-edge length of
     * 0 removes the gradient, so only the over-scroll effect shows at the ends.
     */
    @SuppressLint("NewApi")
    public final void setupEdgeEffects() {
        /*
		 * Edge Effects (glow)
		 */
        // Disable default gradient edge effect
        setFadingEdgeLength(0);
        // Can be either OVER_SCROLL_IF_CONTENT_SCROLLS,
        // OVER_SCROLL_ALWAYS or OVER_SCROLL_NEVER;
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    @SuppressLint("NewApi")
    @Override
    public void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean overScrollBy(int deltaX, int deltaY,
                                   int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // the vertical over-scroll limit is derived from the current vertical scroll offset
        int overScrollLimit = Math.abs(scrollY) + 20 / ((Math.abs(scrollY) + 20) / 20);
        // The division is integer: |scrollY| plus 20 / ((|scrollY|+20)/20), giving 20 at offset 0,
        // 40 at 30 and 103 at 100.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX,
                overScrollLimit, isTouchEvent);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect,
                                                 boolean immediate) {
        // The caller's rect is shifted in place by the child's position minus its scroll.
        rect.offset(child.getLeft() - child.getScrollX(),
                child.getTop() - child.getScrollY());
        return super.requestChildRectangleOnScreen(child, rect, immediate);
    }

}
