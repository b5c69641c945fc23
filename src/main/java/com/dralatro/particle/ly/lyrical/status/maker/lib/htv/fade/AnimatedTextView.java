package com.dralatro.particle.ly.lyrical.status.maker.lib.htv.fade;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view whose text changes are played as an animation. */
public abstract class AnimatedTextView extends AppCompatTextView {
    public AnimatedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setAnimationListener(TextAnimationListener listener);

    /** Shows the animation at the given point, 0 (start) to 1 (end). */
    public abstract void setProgress(float progress);
}
