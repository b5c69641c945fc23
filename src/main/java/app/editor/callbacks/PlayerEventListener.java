/*
 * Passes crop-view events on to the trim activity: a play-state event toggles playback through
 * playOrPause, and move events are ignored.
 */
package app.editor.callbacks;

import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity;

import imagecrop.CropListener;

public final class PlayerEventListener implements CropListener {
    public final TrimMediaActivity activity;

    public PlayerEventListener(TrimMediaActivity trimmediaactivity) {
        this.activity = trimmediaactivity;
    }

    @Override
    public final void onMove() {
    }

    @Override
    public final void onPlayState() {
        TrimMediaActivity.Companion companion = TrimMediaActivity.Companion;
        activity.playOrPause();
    }

}
