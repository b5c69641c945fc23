package com.dralatro.core.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.progress.BarProgressUpdateListener;
import app.progress.ProgressUpdateListener;

/** Horizontal progress bar that can move its progress and its maximum with an animation. */
public class AnimateHorizontalProgressBar extends ProgressBar {
    public static final long ANIM_DURATION = 300L;

    private ValueAnimator progressAnimator;
    private ValueAnimator maxAnimator;

    public AnimateHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the progress of bar; the progress animator calls this on each frame. */
    public static void setProgress(AnimateHorizontalProgressBar bar, int value) {
        bar.setProgress(value);
    }

    /** Sets the maximum of bar; the maximum animator calls this on each frame. */
    public static void applyAnimatedValue(AnimateHorizontalProgressBar bar, int value) {
        bar.setMax(value);
    }

    public void setProgressWithAnim(int progress) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofInt(getProgress(), progress);
        progressAnimator.setDuration(ANIM_DURATION);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
        progressAnimator.start();
    }

    public void setMaxWithAnim(int max) {
        if (maxAnimator != null) {
            maxAnimator.cancel();
        }
        maxAnimator = ValueAnimator.ofInt(getMax(), max);
        maxAnimator.setDuration(ANIM_DURATION);
        maxAnimator.addUpdateListener(new BarProgressUpdateListener(this));
        maxAnimator.start();
    }
}
