/*
 * Turns the left thumb of a range seek bar into an audio fade-out time for the media being edited.
 * Each range change, and each end of a drag after a user change, scales the thumb value by the
 * owner's volumeScale, stores it in the owner's pendingFadeOut, and pushes it to the current media
 * when an edit controller is attached.
 */
package app.subtitle.edit;

import app.editor.EditActivityHolder;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;

import com.core.models.MediaObject;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

public final class FadeOutSeekListener
implements OnRangeChangedListener {

    public boolean fromUser;
    public final VolumeFragment owner;

    public FadeOutSeekListener(VolumeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float progressLow, float progressHigh, boolean fromUser) {
        this.fromUser = fromUser;
        int progress = (int) progressLow;
        this.applyFadeOut(progress);
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
        // Re-applies the final left position only when the last range change came from the user,
        // not from code.
        if (this.fromUser) {
            int progressLow = (int) rangeSeekBar.getProgressLeft();
            this.applyFadeOut(progressLow);
            EditActivityHolder editMediaController = owner.editController;
        }
    }

    public final void applyFadeOut(int progress) {
        // Progress is read as a percent of volumeScale: with volumeScale 8 and progress 25 the
        // fade-out is 8 * 25 / 100 = 2.0. The value is stored even when no controller is attached.
        owner.pendingFadeOut = owner.volumeScale * progress / 100.0F;
        EditActivityHolder editMediaController = owner.editController;
        if (editMediaController != null) {
            editMediaController.getClass();
            float fadeOutTime = owner.pendingFadeOut;
            MediaObject mediaObject = editMediaController.activity.currentMedia;
            mediaObject.setAudioFadeOut(fadeOutTime);
        }

    }
}
