package app.clicks;

import android.animation.ValueAnimator;

import app.sticker.ActionConsumer;

/**
 * Hands every frame of a value animation to a consumer, which reads the animated value itself
 * (the transform view's scale steps). kind tells the callers' uses apart; each passes the
 * animator on unchanged.
 */
public final class AnimatorUpdateForwarder implements ValueAnimator.AnimatorUpdateListener {
    public final ActionConsumer consumer;
    public final int kind;

    public AnimatorUpdateForwarder(ActionConsumer consumer, int kind) {
        this.consumer = consumer;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        consumer.accept(animator);
    }
}
