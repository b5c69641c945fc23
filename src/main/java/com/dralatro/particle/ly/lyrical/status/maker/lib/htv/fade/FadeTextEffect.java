/*
 * animateText sets the text and runs a 0 to 1 animator whose updates go through setProgress.
 * setProgress clamps the value and invalidates the view. draw paints the view's text layout at an
 * opacity of progress. The listener hears only an animation that played to its end, not one
 * replaced or cancelled.
 */
package com.dralatro.particle.ly.lyrical.status.maker.lib.htv.fade;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * Fades new text in: while the animation runs, the text is drawn with an opacity that rises from
 * 0 to 1 over the animation duration.
 */
public class FadeTextEffect {
    private AnimatedTextView view;
    private int animationDuration = 1500;
    /**
     * At 1 the text draws fully opaque until an animation runs.
     */
    private float progress = 1f;
    private TextAnimationListener listener;
    private ValueAnimator animator;

    public void attach(AnimatedTextView view, AttributeSet attrs, int defStyleAttr) {
        this.view = view;
    }

    /** Sets the text and fades it in. */
    public void animateText(CharSequence text) {
        if (animator != null) {
            // A running fade stops here. Its own listener sees the cancel, so it doesn't report an
            // end.
            animator.cancel();
        }
        view.setText(text);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(a -> setProgress((float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel too, and this flag tells the
            // two apart.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null && !cancelled) {
                    listener.onAnimationEnd(view);
                }
            }
        });
        animator.start();
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(int duration) {
        animationDuration = duration;
    }

    public void setAnimationListener(TextAnimationListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        // A value outside the range is pinned, so 1.3 becomes 1.
        this.progress = Math.max(0f, Math.min(1f, progress));
        view.invalidate();
    }

    /** Draws the view's text at the current opacity. */
    public void draw(Canvas canvas) {
        Layout layout = view.getLayout();
        if (layout == null) {
            return;
        }
        TextPaint paint = view.getPaint();
        // The paint belongs to the view, so its alpha is saved here and put back after drawing.
        int alpha = paint.getAlpha();
        paint.setColor(view.getCurrentTextColor());
        // setColor also sets the colour's alpha, so the fade alpha must come after it. At progress
        // 0.5 this gives 128.
        paint.setAlpha(Math.round(255 * progress));
        int save = canvas.save();
        // These are the offsets the view uses to place its text layout.
        canvas.translate(view.getCompoundPaddingLeft(), view.getExtendedPaddingTop());
        layout.draw(canvas);
        canvas.restoreToCount(save);
        paint.setAlpha(alpha);
    }
}
