/*
 * Turns the left value of a RangeSeekBar into the alpha stored in AlphaFragment and reports user
 * drags to its listener.
 */
package app.subtitle.edit;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;


public final class SuspendLambda implements OnRangeChangedListener {

    public final AlphaFragment owner;

    public SuspendLambda(AlphaFragment alphaFragment) {
        this.owner = alphaFragment;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {



        AlphaFragment alphaFragment = owner;

        // Scales to a fraction, so a left value of 75 gives 0.75; the right value is ignored.
        alphaFragment.originalAlpha = leftValue/100;
        // originalAlpha changes on every update, but the listener hears only user drags, so
        // setting the bar from code does not echo back.
        if (isFromUser) {
            ProgressListener changeListener = alphaFragment.changeListener;
            if (changeListener != null) {
                changeListener.onStartTracking(alphaFragment.originalAlpha);
            }
        }

    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar bar, boolean isLeft) {

    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar bar, boolean isLeft) {

    }



}
