/*
 * Reacts to window inset changes on a CoordinatorLayout. New insets are stored and the status bar
 * background and drawing flags are updated. Children that fit system windows then pass the insets
 * through their behaviors in order, and a layout pass is requested.
 */
package app.coordinator;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.Objects;

import exportTask.WindowInsetsListener;
import exportTask.InsetsWrapper;

public class CoordinatorInsetsListener implements WindowInsetsListener {
    public final CoordinatorLayout layout;

    public CoordinatorInsetsListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final InsetsWrapper onApplyWindowInsets(View v, InsetsWrapper insets) {
        CoordinatorLayout coordinatorLayout = this.layout;
        // Equal insets skip all work, including requestLayout, so repeated identical dispatches
        // cause no relayout.
        if (!Objects.equals(coordinatorLayout.mLastInsets, insets)) {
            coordinatorLayout.mLastInsets = insets;
            boolean willNotDraw = true;
            coordinatorLayout.mDrawStatusBarBackground = insets.getSystemWindowInsetTop() > 0;
            // Drawing is skipped only when the top inset is 0 and the layout has no background.
            if (coordinatorLayout.mDrawStatusBarBackground || coordinatorLayout.getBackground() != null) {
                willNotDraw = false;
            }
            coordinatorLayout.setWillNotDraw(willNotDraw);
            if (!insets.impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = coordinatorLayout.getChildAt(i);
                    if (child.getFitsSystemWindows()) {
                        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                        CoordinatorLayout.Behavior b = lp.mBehavior;
                        if (b != null) {
                            // Each behavior gets the previous one's result, and once the insets
                            // are consumed, later children are skipped.
                            insets = b.onApplyWindowInsets(insets);
                            if (insets.impl.isConsumed()) {
                                break;
                            }
                        }
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }
}
