/*
 * After each layout pass, sets a NavigationView's menu top padding and per-edge inset foregrounds
 * from its screen position. The top edge updates the presenter's behindStatusBar flag. Each
 * foreground is drawn only when the view touches that edge and that edge's scrim flag allows it.
 */
package bravotro;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.google.android.material.navigation.NavigationView;

import navsupport.ContextHelper;
import navsupport.NavMenuPresenter;
import navsupport.SliderUpdater;

/**
 * Layout listener for a NavigationView. After each layout pass it updates the menu's
 * top padding and decides on which edges the inset foregrounds are drawn.
 */
public class NavigationInsetsListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NavigationView navigationView;

    public NavigationInsetsListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    /**
     * Recomputes the inset foregrounds from the view's position on screen.
     **/
    @Override
    public final void onGlobalLayout() {
        navigationView.getLocationOnScreen(navigationView.tmpLocation);
        int[] location = navigationView.tmpLocation;
        // A top at screen y 0 means the view sits under the status bar.
        boolean behindStatusBar = location[1] == 0;
        NavMenuPresenter menuPresenter = navigationView.presenter;
        // Padding changes only when this flag flips, not on every layout pass.
        if (menuPresenter.behindStatusBar != behindStatusBar) {
            menuPresenter.behindStatusBar = behindStatusBar;
            // The top padding is only used while no header view is present.
            int topPadding = menuPresenter.headerLayout.getChildCount() > 0 || !menuPresenter.behindStatusBar
                    ? 0
                    : menuPresenter.statusBarPadding;
            View menuView = menuPresenter.menuView;
            menuView.setPadding(0, topPadding, 0, menuView.getPaddingBottom());
        }
        navigationView.setDrawTopInsetForeground(behindStatusBar && navigationView.topInsetScrimEnabled);
        boolean rtl = navigationView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int offsetX = location[0];
        // The left edge counts when the view starts at x 0 or lies fully off-screen to the left,
        // e.g. width 300 at x -300; in RTL the end flag guards it.
        navigationView.setDrawLeftInsetForeground((offsetX == 0 || navigationView.getWidth() + offsetX == 0)
                && (rtl ? navigationView.endInsetScrimEnabled : navigationView.startInsetScrimEnabled));
        Activity activity = ContextHelper.getActivity(navigationView.getContext());
        // Without an Activity the method stops here, so the bottom and right foregrounds keep
        // their previous state.
        if (activity == null) return;

        Rect frame = SliderUpdater.getVisibleFrame(activity);
        int height = frame.height();
        int offsetY = location[1];
        // True when the view's bottom meets the frame's bottom, e.g. frame height 2000 and view
        // height 1800 at y 200.
        boolean behindNavigationBar = height - navigationView.getHeight() == offsetY;
        Window window = activity.getWindow();
        // From SDK 35 on, the color is taken as transparent, so no bottom foreground is drawn.
        int bottomInsetColor = Build.VERSION.SDK_INT < 35
                ? window.getNavigationBarColor()
                : Color.TRANSPARENT;
        boolean navigationBarVisible = Color.alpha(bottomInsetColor) != 0;
        navigationView.setDrawBottomInsetForeground(behindNavigationBar && navigationBarVisible
                && navigationView.bottomInsetScrimEnabled);
        boolean drawRight = true;
        // The right edge counts when x equals the frame width, or the frame width minus the view
        // width, e.g. 1080 - 300 = 780; in RTL the start flag guards it.
        if (frame.width() != offsetX && frame.width() - navigationView.getWidth() != offsetX
                || !(rtl ? navigationView.startInsetScrimEnabled : navigationView.endInsetScrimEnabled)) {
            drawRight = false;
        }
        navigationView.setDrawRightInsetForeground(drawRight);
    }
}
