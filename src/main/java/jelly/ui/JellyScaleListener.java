/*
 * Scales a jelly view on each animation frame: it stores the animator's current float value times
 * the integer factor as the view's scale, then invalidates the view to redraw.
 */
package jelly.ui;

import android.animation.ValueAnimator;

import com.dralatro.particle.ly.lyrical.status.maker.lib.jellytoolbar.widget.JellyView;

public final class JellyScaleListener implements ValueAnimator.AnimatorUpdateListener {
  public final JellyView view;
  public final ValueAnimator animator;
  public final int factor;

  public JellyScaleListener(JellyView view, ValueAnimator animator, int factor) {
    this.view = view;
    this.animator = animator;
    this.factor = factor;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    int templateId = JellyView.templateId;
    // For example, an animated value of 0.5 with factor 2 gives scale 1.0.
    float scale = (float) animator.getAnimatedValue() * factor;
    view.scale = scale;
    view.invalidate();
  }
}
