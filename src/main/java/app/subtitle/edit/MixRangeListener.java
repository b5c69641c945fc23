/*
 * Keeps the current media's mix factor in step with the left thumb of a range seek bar. Each range
 * change stores whether it came from the user and writes the truncated left value. On release, the
 * left thumb's progress is written again, but only if the last recorded change was the user's.
 */
package app.subtitle.edit;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;

import app.editor.EditActivityHolder;
import com.core.models.MediaObject;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

/**
 * Handles the mix-factor range seek bar. Updates {@code editController.activity.currentMedia}
 * while the bar moves, and once more on stop-tracking if the last change came from the user.
 */
public final class MixRangeListener
        implements OnRangeChangedListener {

    /**
     * Written by every onRangeChanged call and read on stop-tracking, so it reflects only the most
     * recent change.
     */
    public boolean fromUser;
    public final VolumeFragment inner;

    public MixRangeListener(VolumeFragment inner) { this.inner = inner; }

    @Override
    public final void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
        this.fromUser = isFromUser;
        EditActivityHolder holder = this.inner.editController;
        if (holder != null) {
            MediaObject mediaObject = holder.activity.currentMedia;
            // The cast drops the fraction, so a left value of 42.9 gives a mix factor of 42.
            mediaObject.setMixFactor((int) leftValue);
        }
    }

    @Override
    public final void onStartTrackingTouch(RangeSeekBar bar, boolean isLeft) { }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar bar, boolean isLeft) {
        // Read before the user check, although it is used only when that check passes.
        int leftThumb = (int) bar.getProgressLeft();
        VolumeFragment self = MixRangeListener.this.inner;
        // A programmatic last change skips this write, even though the user is releasing the
        // thumb.
        if (!fromUser) return;
        EditActivityHolder holder = self.editController;
        if (holder != null) {
            MediaObject mediaObject = holder.activity.currentMedia;
            mediaObject.setMixFactor(leftThumb);
        }
    }
}
