/*
 * Applies a speed chosen in the speed panel to the activity's current media and then updates the
 * overlay's timeline range. setProgress3 acts only on the finished value and also refreshes the
 * media. setPosition and setStart apply the speed and close the panel.
 */
package app.editor;

import com.core.models.MediaObject;
import com.dralatro.ve.activity.VideoEditActivity;

import app.subtitle.edit.CollageFragment;
import app.subtitle.edit.SpeedChangeListener;

/**
 * Speed listener for VideoEditActivity.
 */
public final class SpeedListener implements SpeedChangeListener {

	public final VideoEditActivity activity;

	public SpeedListener(VideoEditActivity act) { this.activity = act; }

	@Override
	public final void setProgress3(float speed, boolean finished) {
		// Values that arrive before the gesture finishes are ignored, so the media changes only
		// once.
		if (finished) {
			MediaObject media = activity.currentMedia;
            media.setSpeed(speed);

			// Update the timeline range
			CollageFragment controller = activity.overlayController;
            // Called after setSpeed, so the range is updated once the new speed is stored.
            controller.updateTimelineRange();

			// Refresh the media with the updated speed
			activity.currentMedia.refresh();
		}
	}

	@Override
	public final void setPosition(float speed) {
		MediaObject media = activity.currentMedia;
        media.setSpeed(speed);

		CollageFragment controller = activity.overlayController;
        controller.updateTimelineRange();

		// Unlike setProgress3, this closes the panel and does not refresh the media.
		activity.closeFragment();
	}

	@Override
	public final void setStart(float speed) {
		MediaObject media = activity.currentMedia;
        media.setSpeed(speed);

		CollageFragment controller = activity.overlayController;
        controller.updateTimelineRange();

		activity.closeFragment();
	}
}
