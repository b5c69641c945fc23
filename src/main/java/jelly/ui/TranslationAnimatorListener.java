/*
 * Moves a jelly view horizontally on each animation frame, and the mode chosen at construction
 * decides how.
 */
package jelly.ui;

import android.animation.ValueAnimator;

import com.dralatro.particle.ly.lyrical.status.maker.lib.jellytoolbar.widget.JellyView;

public final class TranslationAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  public final JellyView view;
  public final ValueAnimator animator;
  public final int mode;

  public TranslationAnimatorListener(JellyView view, ValueAnimator animator, int mode) {
    this.mode = mode;
    this.view = view;
    this.animator = animator;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // Mode 0 and any unknown mode set the translation straight to the animator's value. Mode 1
    // subtracts the value from the current translation, so the shifts add up across frames.
    switch (mode) {
      case 0:
        int templateId = JellyView.templateId;
        var translationX = (float) animator.getAnimatedValue();
        view.setTranslationX(translationX);
        break;

      case 1:
        templateId = JellyView.templateId;
        translationX = view.getTranslationX();
        var shift = (float) animator.getAnimatedValue();
        // For example, a translation of 10 with an animated value of 3 gives 7, and the next frame
        // subtracts from 7.
        view.setTranslationX(translationX - shift);
        break;

      default:
        templateId = JellyView.templateId;
        translationX = (float) animator.getAnimatedValue();
        view.setTranslationX(translationX);
        break;
    }
  }
}
