package app.subtitle.edit;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;

import app.editor.ActivityHolder3;
import com.core.models.MediaObject;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

/**
 * Handles the mix-factor range seek bar. Updates {@code editController.activity.mediaObject}
 * while the bar moves, and once more on stop-tracking if the last change came from the user.
 */
public final class MixRangeListener
        implements OnRangeChangedListener {

    public boolean fromUser;
    public final MapEntryFormatter inner;

    public MixRangeListener(MapEntryFormatter inner) { this.inner = inner; }

    @Override
    public final void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
        // Kept so that stop-tracking can tell whether the last change came from the user.
        this.fromUser = isFromUser;
        ActivityHolder3 holder = this.inner.editController;
        // With no controller attached, the change is dropped.
        if (holder != null) {
            MediaObject mediaObject = holder.activity.mediaObject;
            // The cast truncates toward zero, so 42.7 becomes 42.
            mediaObject.setMixFactor((int) leftValue);
        }
    }

    @Override
    public final void onStartTrackingTouch(RangeSeekBar bar, boolean isLeft) { }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar bar, boolean isLeft) {
        int leftThumb = bar.getProgressLeft();
        MapEntryFormatter self = MixRangeListener.this.inner;
        // Non-user changes stop here, so the mix factor is not written a second time.
        if (!fromUser) return;
        ActivityHolder3 holder = self.editController;
        if (holder != null) {
            MediaObject mediaObject = holder.activity.mediaObject;
            mediaObject.setMixFactor(leftThumb);
        }
    }
}
