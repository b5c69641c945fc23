/*
 * A frame layout that shrinks a little while pressed and scales back, by animating its own X and Y
 * scale. init reads the press scale and the two durations from XML attributes, with defaults of
 * 0.97, 50 and 125. It then records the starting X scale and installs a touch listener on the view
 * itself. animateScale runs the X and Y animators together as one set. The current set is held in
 * a field so that the next call can cancel it before starting.
 */
package com.dralatro.particle.ly.lyrical.status.maker.view;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import app.ui.view.InvalidateUpdateListener;
import app.ui.view.PViewAnimatorListener;
import app.ui.view.PViewTouchListener;


public class PView extends FrameLayout {
    /**
     * A single shared instance. Both interpolator fields of every PView point to it.
     */
    public static final AccelerateDecelerateInterpolator DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    public AnimatorSet animatorSet;
    public final AccelerateDecelerateInterpolator interpolator = DECELERATE_INTERPOLATOR;
    public final AccelerateDecelerateInterpolator defaultInterpolator = this.interpolator;
    /**
     * The X scale captured in init, before any press animation has changed it.
     */
    public float originalScaleX;
    public int pressDuration = 50;
    public float pressScale = 0.97f;
    public int releaseDuration = 125;
    public PView target;

    public PView(Context context) {
        super(context);
        init(this, null);
    }

    public final void init(PView view, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.pView);
            // In the pView styleable array, index 0 is press duration, 1 is press scale and 2 is
            // release duration. The defaults match the field initialisers, so a missing attribute
            // leaves the field unchanged.
            this.pressScale = obtainStyledAttributes.getFloat(1, 0.97f);
            this.pressDuration = obtainStyledAttributes.getInt(0, 50);
            this.releaseDuration = obtainStyledAttributes.getInt(2, 125);
            obtainStyledAttributes.recycle();
        }
        // Every constructor passes this, so the view animates and listens to itself.
        this.target = view;
        view.setClickable(true);
        this.originalScaleX = view.getScaleX();
        View view3 = this.target;
        if (view3 != null) {
            view3.setOnTouchListener(new PViewTouchListener(this, null));
        }
    }

    public final void animateScale(View view, float f, long j, TimeInterpolator timeInterpolator) {
        // Both the view's property animator and the previous set are cancelled first. That way a
        // release that starts mid-press begins from the current scale rather than racing the older
        // animation.
        view.animate().cancel();
        AnimatorSet animatorSet2 = this.animatorSet;
        if (animatorSet2 != null) {
            animatorSet2.cancel();
        }
        // With a single value, the animation runs from the property's current value to f. For
        // example, pressing from 1.0 with f at 0.97 over 50 moves the scale down by 0.03.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "scaleX", new float[]{f});
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{f});
        ofFloat.setInterpolator(timeInterpolator);
        ofFloat.setDuration(j);
        ofFloat2.setInterpolator(timeInterpolator);
        ofFloat2.setDuration(j);
        AnimatorSet animatorSet3 = new AnimatorSet();
        this.animatorSet = animatorSet3;
        animatorSet3.play(ofFloat).with(ofFloat2);
        // Listeners are attached to the X animator only. The Y animator stays in step because it
        // has the same duration and interpolator.
        ofFloat.addListener(new PViewAnimatorListener(this));
        ofFloat.addUpdateListener(new InvalidateUpdateListener(this, view));
        AnimatorSet animatorSet4 = this.animatorSet;
        animatorSet4.start();
    }

    public PView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(this, attributeSet);
    }

    public PView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(this, attributeSet);
    }
}
