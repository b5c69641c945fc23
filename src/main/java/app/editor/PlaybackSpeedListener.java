/*
 * Applies playback-speed changes to the activity's current media and resynchronises the preview
 * afterwards. Each of the three callbacks pauses, sets the speed on currentMedia when present, and
 * restores playback. They differ in the isLooping flag and in what follows. setProgress3 leaves
 * looping on and, when its flag is set, seeks to a target computed from the preview position.
 * setPosition and setStart rebuild the editor views and pull the playhead back if the last
 * position lies past the selected scene's end.
 */
package app.editor;

import app.subtitle.edit.SpeedChangeListener;
import com.core.models.MediaObject;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.ve.activity.VideoEditActivity;

public final class PlaybackSpeedListener implements SpeedChangeListener {
    public final VideoEditActivity activity;

    public PlaybackSpeedListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void setProgress3(float f, boolean z) {
        VideoEditActivity activity = this.activity;
        activity.pause();
        activity.isLooping = true;
        MediaObject mediaObject = activity.currentMedia;
        if (mediaObject != null) {
            mediaObject.setSpeed(f);
        }
        if (z) {
            // The target is computed before restorePlayback, from the preview position converted
            // to milliseconds and the thumbnail index.
            int position = activity.computeScrollTarget(
                    Utils.s2ms(activity.getPreviewHolder().epvPreview.getCurrentPosition()),
                    activity.getPreviewHolder().thumbnail.getIndex());
            activity.restorePlayback();
            // A negative target means no position to move to, so progress is left alone.
            if (position >= 0) {
                activity.updateProgress(position, false);
            }
        }
    }

    @Override
    public final void setPosition(float f) {
        VideoEditActivity activity = this.activity;

        activity.pause();
        activity.isLooping = false;
        MediaObject mediaObject = activity.currentMedia;
        if (mediaObject != null) {
            mediaObject.setSpeed(f);
        }
        activity.initEditorViews();

        activity.restorePlayback();
        // Index 1 is the scene's end in milliseconds, compared with lastPosition, which is in
        // seconds.
        int i = activity.getSceneBounds(activity.selectedSceneIndex)[1];
        float f2 = activity.lastPosition;
        // Past the scene's end after the speed change: seek back just before it
        if (f2 * 1000.0f > i) {
            // E.g. end 12000 and lastPosition 12.3 gives 12300 > 12000, so both progress and
            // timeline move to 11950.
            int i2 = i - 50;
            activity.updateProgress(i2, false);
            activity.getPreviewHolder().hsvTimeline.setProgress(i2);
        }
    }

    @Override
    public final void setStart(float f) {
        VideoEditActivity activity = this.activity;
        // Looping is off while pausing and then turned on for the rest of the method, unlike
        // setPosition, which leaves it off.
        activity.isLooping = false;
        activity.pause();
        activity.isLooping = true;
        MediaObject mediaObject = activity.currentMedia;
        if (mediaObject != null) {
            mediaObject.setSpeed(f);
        }
        activity.initEditorViews();

        activity.restorePlayback();
        int i = activity.getSceneBounds(activity.selectedSceneIndex)[1];
        float f2 = activity.lastPosition;
        // Past the scene's end after the speed change: seek back just before it
        if (f2 * 1000.0f > i) {
            int i2 = i - 50;
            activity.updateProgress(i2, false);
            activity.getPreviewHolder().hsvTimeline.setProgress(i2);
        }
    }
}
