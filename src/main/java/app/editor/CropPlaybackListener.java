/*
 * Relays playback callbacks to a CropRotateMirrorActivity: end calls onPlayEnd, cancellation shows
 * a preview error toast, progress updates the seek bar and time label, and reset calls onPrepared.
 */
package app.editor;


import app.audio.PlaybackListener;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ve.activity.CropRotateMirrorActivity;

public final class CropPlaybackListener
        extends PlaybackListener {
    public final CropRotateMirrorActivity activity;

    public CropPlaybackListener(CropRotateMirrorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void release() {
        this.activity.onPlayEnd();
    }

    @Override
    public final boolean isCancelled() {
        // Shows the toast and then always returns true.
        this.activity.onToast(R.string.preview_error);
        return true;
    }

    @Override
    public final void setProgress2(float newProgress) {
        CropRotateMirrorActivity activity = this.activity;
        activity.position = newProgress;
        // Scales progress against duration onto the bar's range, e.g. 2.5 of 10 with max 1000
        // gives 250; a zero duration makes this division undefined.
        activity.getBinding().seekBarTime.setProgress(
                (int) (newProgress / activity.duration * activity.getBinding().seekBarTime.getMax()));
        // Progress is multiplied by 1000 before getTime, so 2.5 becomes 2500.
        activity.getBinding().tvPlayTime.setText(activity.getTime((int) (newProgress * 1000.0f)));
    }

    @Override
    public final void reset() {
        // Length and labels, the crop frame shown on the next looper pass, then playback.
        activity.onPrepared();
    }
}
