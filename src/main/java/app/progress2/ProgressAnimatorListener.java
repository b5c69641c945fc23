/*
 * Listens to a story progress bar's fill animation. When the fill ends it detaches all listeners
 * and, if the bar has an owner, tells the owner's StoryLayout target to show the next story.
 */
package app.progress2;

import android.animation.Animator;

import app.story.popup.StoryLayout;

public final class ProgressAnimatorListener implements Animator.AnimatorListener {
  public final StoryProgressBar bar;

  public ProgressAnimatorListener(StoryProgressBar bar) {
    this.bar = bar;
  }

  @Override public void onAnimationStart(Animator animation) {
  }

  /**
   * A cancelled fill only drops listeners and does not call showNext here.
   */
  @Override public void onAnimationCancel(Animator animation) {
    animation.removeAllListeners();
  }

  @Override public void onAnimationEnd(Animator animation) {
    animation.removeAllListeners();
    // Advancing needs an owner whose target is a StoryLayout, or the cast fails.
    if (bar.owner != null) {
      ((StoryLayout) bar.owner.target).showNext();
    }
  }

  @Override public void onAnimationRepeat(Animator animation) {
  }
}
