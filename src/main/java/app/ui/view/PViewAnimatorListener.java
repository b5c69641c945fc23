/*
 * Reacts to the start and end of an animation for one PView. Both callbacks run the adapter's
 * empty default and then view.getClass(), which throws NullPointerException when the view is null.
 */
package app.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dralatro.particle.ly.lyrical.status.maker.view.PView;

public class PViewAnimatorListener extends AnimatorListenerAdapter {

    public final PView view;

    public PViewAnimatorListener(PView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        view.getClass();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        view.getClass();
    }
}
