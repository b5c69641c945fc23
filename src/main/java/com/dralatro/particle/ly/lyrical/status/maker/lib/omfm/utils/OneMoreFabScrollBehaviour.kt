/*
 * Coordinator behaviour that hides its child view when the content is scrolled down and shows it
 * when the content is scrolled back up. The child is cast to HostScreen. On each pre-scroll event
 * the behaviour chooses between the screen's own animated hide and its fabController's hide, or
 * makes the view visible and asks the controller to show it.
 */
package com.dralatro.particle.ly.lyrical.status.maker.lib.omfm.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import app.ui.HideFabAnimationListener
import app.ui.HideFabListener
import app.ui.HostScreen

/**
 * Hides the FAB while the content scrolls down
 * and shows it again when the content scrolls up
 */
class OneMoreFabScrollBehaviour(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>()
{

  override fun onStartNestedScroll(
    coordinatorLayout: CoordinatorLayout,
    child: View,
    directTargetChild: View,
    target: View,
    axes: Int,
    type: Int
  ): Boolean {
    val fab = child as HostScreen
    // Claims every vertical nested scroll so that onNestedPreScroll receives its deltas. Other
    // axes fall back to the base decision.
    return axes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout,
      fab, directTargetChild, target, axes, type)
  }

  override fun onNestedPreScroll(
    coordinatorLayout: CoordinatorLayout,
    child: View,
    target: View,
    dx: Int,
    dy: Int,
    consumed: IntArray,
    type: Int
  ) {
    val fab = child as HostScreen

    super.onNestedPreScroll(coordinatorLayout, fab, target, dx, dy, consumed, type)

    // With dy 12 and the view visible, it hides. With dy -12 and the view hidden, it shows. With
    // dy 0, or a repeat in the same direction, nothing happens.
    when {
        // If a hide animation is already running, a listener is attached to that animation before
        // hideFab is called again. Otherwise the controller hides the view through a
        // HideFabListener.
        dy > 0 && fab.getVisibility() == View.VISIBLE -> if (fab.isAnimatingHide()) {
            val listener = HideFabAnimationListener(fab)
            fab.fabAnimations.hideAnimation.setAnimationListener(listener)
            fab.hideFab()
        } else {
            val listener = HideFabListener(fab)
            fab.fabController.hideFab(listener, true)
        }
        dy < 0 && fab.getVisibility() != View.VISIBLE -> {
            try {
                // Visibility is set before showFab is called. Any exception from setting it is
                // dropped, and showFab still runs.
                fab.setVisibility(View.VISIBLE)
            } catch (e: Exception) {
            }
            fab.fabController.showFab(null, true)

        }
    }
  }
}
