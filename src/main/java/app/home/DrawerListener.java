package app.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.callback.PackageUtils.ViewUtils;
import app.ui.binding.MainActivityBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dralatro.ui.screen.home.MainActivity;

import animation.AnimationHelper;

/**
 * Keeps the bottom area in step with drawer state changes and selects a tab once when asked.
 */
public final class DrawerListener implements DrawerLayout.DrawerListener {
    public final MainActivity activity;

    public DrawerListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        // getClass() only forces a NullPointerException on a null view. The opened and slide
        // callbacks do this and nothing else.
        drawerView.getClass();
        MainActivity activity = this.activity;
        // This is a one-shot flag, cleared before tab 3 is selected, so later closings leave the
        // current tab alone.
        if (activity.selectTabOnDrawerOpen) {
            activity.selectTabOnDrawerOpen = false;
            ((MainActivityBinding) activity.getBinding()).bNavigation.setCurrentItem(3);
        }
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        drawerView.getClass();
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        drawerView.getClass();
    }

    @Override
    public final void onDrawerStateChanged(int newDrawerState) {
        MainActivity activity = this.activity;
        // While the drawer is dragged or settles open, hide the bottom area; once it settles closed, show it again
        if (newDrawerState != 1
                && (newDrawerState != 0
                || !((MainActivityBinding) activity.getBinding()).drawerLayout.isOpen())) {
            // Reached for state 2, or for state 0 when isOpen returned
            // false. State 2 changes nothing.
            if (newDrawerState == 0) {
                ShimmerFrameLayout shimmerContainer = ((MainActivityBinding) activity.getBinding()).mShimmerViewContainer;
                shimmerContainer.getClass();
                // The bottom area is shown again only if there is content for it: a visible
                // shimmer, or a view already added to cardAdview.
                if (ViewUtils.isVisible(shimmerContainer)
                        || ((MainActivityBinding) activity.getBinding()).cardAdview.getChildCount() > 0) {
                    ImageView divider = ((MainActivityBinding) activity.getBinding()).divider;
                    divider.getClass();
                    AnimationHelper.show(divider);
                    FrameLayout frameLayout = ((MainActivityBinding) activity.getBinding()).frameLayout;
                    frameLayout.getClass();
                    AnimationHelper.show(frameLayout);
                    return;
                }
                return;
            }
            return;
        }
        // Reached for state 1, or for state 0 when isOpen returned true.
        FrameLayout frameLayout2 = ((MainActivityBinding) activity.getBinding()).frameLayout;
        frameLayout2.getClass();
        // When frameLayout is already not visible, both hide animations are skipped.
        if (ViewUtils.isVisible(frameLayout2)) {
            ImageView divider2 = ((MainActivityBinding) activity.getBinding()).divider;
            divider2.getClass();
            AnimationHelper.hide(divider2);
            // Despite its name, this variable holds frameLayout, not the drawer.
            FrameLayout rootDrawer = ((MainActivityBinding) activity.getBinding()).frameLayout;
            rootDrawer.getClass();
            AnimationHelper.hide(rootDrawer);
        }
    }
}
