/*
 * Turns seek bar movement into an animation duration on the fragment and, when the user lets go,
 * pauses playback, reapplies the current animation and schedules the editor to hide after that
 * duration.
 */
package app.subtitle.edit;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;

import com.dralatro.maker.publik.model.AnimInfo;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

/** Updates the animation duration of the fragment from the seek bar. */
public final class RangeChangeListener implements
        OnRangeChangedListener {
    public final AnimationFragment fragment;
    public RangeChangeListener(AnimationFragment animationFragment) {
        this.fragment = animationFragment;
    }

    @Override
    public final void onRangeChanged(RangeSeekBar view, float dur, float leftPin, boolean fromUser) {
        // A zero value is treated as 1, so a zero position still gives a small share; for example,
        // value 50 with max 100 and maxDuration 2 gives 50 / 100 * 2 = 1.0.
        float left = 0.0F + (dur == 0.0F ? 1 : dur);
        float seekMax = fragment.binding != null && fragment.binding.animSeekBar != null
                ? fragment.binding.animSeekBar.getMaxProgress() : 100;
        float newDur = left / seekMax * fragment.maxDuration;
        fragment.animationDuration = newDur;

    }

    @Override
    public final void onStartTrackingTouch(RangeSeekBar view, boolean fromUser) { }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar view, boolean fromUser) {
        if (fragment.editor != null) fragment.editor.activity.pause();
        AnimInfo animInfo = fragment.animInfo;
        if (animInfo != null) {
            fragment.applyAnimation(animInfo);
        }
        if (fragment.editor != null) fragment.editor.scheduleHide(Utils.s2ms(fragment.animationDuration));
    }
}
