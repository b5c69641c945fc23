/*
 * Sets the activity's current media alpha to the incoming progress value on every tracking
 * callback. Starting a drag pauses playback first. Progress changes and the end of tracking call
 * closeFragment after the alpha is set.
 */
package app.editor;

import app.subtitle.edit.ProgressListener;
import com.core.models.MediaObject;
import com.dralatro.ve.activity.VideoEditActivity;

/**
 * Updates the current media's alpha from progress callbacks.
 */
public final class MediaAlphaController implements ProgressListener {

    public final VideoEditActivity activity;

    public MediaAlphaController(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(float progressValue, boolean fromUser) {
        // currentMedia is read again on each callback and must be non-null here, because setAlpha
        // is called on it without a check.
        MediaObject currentMedia = activity.currentMedia;
        currentMedia.setAlpha(progressValue);
        activity.closeFragment();
    }

    @Override
    public final void onStartTracking(float progressValue) {
        activity.pause();
        MediaObject currentMedia = activity.currentMedia;
        currentMedia.setAlpha(progressValue);
    }

    @Override
    public final void onStopTracking(float progressValue) {
        MediaObject currentMedia = activity.currentMedia;
        currentMedia.setAlpha(progressValue);
        activity.closeFragment();
    }
}
