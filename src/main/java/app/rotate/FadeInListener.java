/*
 * Animation callback made by RotatableLayout.startFadeIn. It holds the target quarter-turn index
 * and hands it back to that layout through its static helpers.
 */
package app.rotate;

import android.view.animation.Animation;

/**
 * Applies the new rotation when the fade-in starts, then remeasures so the matrices rebuild.
 */
public class FadeInListener
    implements android.view.animation.Animation.AnimationListener
{

    public final RotatableLayout layout;
    public final int position;

    public FadeInListener(RotatableLayout rotatablelayout, int i)
    {
        layout = rotatablelayout;
        position = i;
    }

    public final void onAnimationEnd(Animation animation)
    {
        // Dropping the reference means a later setOrientation has no finished animation left to
        // cancel.
        RotatableLayout.clearFadeInAnimation(layout);
        layout.invalidate();
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
        // Because the index is applied when the animation starts, its first frame already shows
        // the new layout.
        RotatableLayout.applyRotation(layout, position);
        layout.requestLayout();
        layout.invalidate();
    }
}
