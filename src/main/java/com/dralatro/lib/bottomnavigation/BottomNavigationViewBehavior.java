package com.dralatro.lib.bottomnavigation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Coordinator behaviour that slides a bottom bar down by offset pixels while the content scrolls
 * up, and back while it scrolls down.
 */
public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior<View> {
    private final int offset;

    public BottomNavigationViewBehavior(int offset) {
        this.offset = offset;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
            @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
            @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        float translation = Math.max(0f, Math.min(offset, child.getTranslationY() + dy));
        child.setTranslationY(translation);
    }
}
