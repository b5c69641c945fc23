/*
 * Runs the owner's end-of-transform update, with the stored action, parameter and target view,
 * whenever an animation ends or is cancelled.
 */
package animation.transform;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final TransformView owner;
    public final Runnable endAction;
    public final TransformView.TransformParam scaleConsumer;
    public final View target;

    /**
     * The arguments go to the fields in a different order from the constructor's parameters: the
     * last argument is the target view.
     */
    public AnimatorEndListener(
            final TransformView v0,
            final Runnable action,
            final TransformView.TransformParam consumer,
            final View v1) {
        super();
        owner = v0;
        endAction = action;
        target = v1;
        scaleConsumer = consumer;
    }

    /**
     * A cancelled ValueAnimator also delivers onAnimationEnd afterwards, so updateStateOnEnd runs
     * twice for a cancelled animation.
     */
    @Override
    public final void onAnimationCancel(final Animator a) {
        assert null != a;
        super.onAnimationCancel(a);
        owner.updateStateOnEnd(endAction, scaleConsumer, target);
    }

    @Override
    public final void onAnimationEnd(final Animator a) {
        assert null != a;
        super.onAnimationEnd(a);
        owner.updateStateOnEnd(endAction, scaleConsumer, target);
    }
}
