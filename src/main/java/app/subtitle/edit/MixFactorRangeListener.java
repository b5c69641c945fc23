/*
 * Applies a range seek bar's left value as the mix factor of the VolumeFragment2 host, truncating
 * the float to int, and restarts playback after a drag. Only changes with isTracking set are
 * applied, and the last flag is kept for onStopTrackingTouch.
 */
package app.subtitle.edit;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;

import com.dralatro.maker.publik.fragment.AudioInfo;
import com.dralatro.maker.publik.model.SoundInfo;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;


public final class MixFactorRangeListener implements OnRangeChangedListener {
    public final VolumeFragment2 host;
    public boolean tracking;

    public MixFactorRangeListener(VolumeFragment2 host) {
        this.host = host;
    }

    @Override
    public final void onRangeChanged(RangeSeekBar rangeSeekBar, float left, float right, boolean isTracking) {
        // Stored before the check, so a final non-tracking change clears it and
        // onStopTrackingTouch then does not start playback.
        this.tracking = isTracking;
        if (isTracking) {
            VolumeFragment2 host = this.host;
            AudioInfo audioInfo = host.audioInfo;
            if (audioInfo != null) {
                audioInfo.setFactor((int) left);
            }
            SoundInfo soundInfo = host.soundInfo;
            if (soundInfo != null) {
                int factor = (int) left;
                soundInfo.setMixFactor(factor);
                // soundMixFactor mirrors the value set on soundInfo, e.g. left 42.7 stores 42 in
                // both.
                host.soundMixFactor = factor;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isTracking) {
    }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isTracking) {
        if (this.tracking) {
            VolumeFragment2 host = this.host;
            if (!host.editorHandler.isPlaying()) {
                host.editorHandler.start();
            }
        }
    }
}
