/*
 * A text view that hands all text animation to a FadeTextEffect attached at construction. Calls
 * that set the animated text, duration, listener and progress pass straight through to the effect,
 * and all drawing is left to it.
 */
package com.dralatro.particle.ly.lyrical.status.maker.lib.htv.fade;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;


public class FadeTextView extends AnimatedTextView {
    public FadeTextEffect textAnimator;

    public FadeTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAnimator(final AttributeSet attrs, final int defStyleAttr) {
        textAnimator = new FadeTextEffect();
        textAnimator.attach(this, attrs, defStyleAttr);
    }

    public void setTextAnimated(final CharSequence text) {
        textAnimator.animateText(text);
    }

    public int getAnimationDuration() {
        return textAnimator.getAnimationDuration();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the effect alone paints the text.
        textAnimator.draw(canvas);
    }

    public void setAnimationDuration(final int duration) {
        textAnimator.setAnimationDuration(duration);
    }

    @Override
    public void setAnimationListener(final TextAnimationListener listener) {
        textAnimator.setAnimationListener(listener);
    }

    @Override
    public void setProgress(final float progress) {
        textAnimator.setProgress(progress);
    }

    public FadeTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching here, in the constructor both paths reach, creates the effect before any
        // setter or draw can use it.
        this.initAnimator(attrs, defStyleAttr);
    }
}
