/*
 * Turns the left thumb of a RangeSeekBar into an audio fade-in on the editor's current media, on
 * every range change and on user-driven touch release. Nothing happens while the VolumeFragment's
 * editController is null.
 */
package app.subtitle.edit;

import app.editor.EditActivityHolder;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;


import com.core.models.MediaObject;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

public final class AudioFadeRangeListener implements OnRangeChangedListener {
   /**
    * Whether the latest range change came from the user; checked on touch release before
    * reapplying the fade.
    */
   public boolean userDriven;


	public AudioFadeRangeListener(VolumeFragment volumeFragment) {
		this.host = volumeFragment;
	}

	/**
	 * Treats position as a percentage of volumeScale, stores it in pendingFade, then applies it:
	 * with volumeScale 10 and position 50, the fade is 10 * 50 / 100 = 5.
	 */
	public final void applyFadeIn(float position) {
		EditActivityHolder entry = this.host.editController;
		if (entry != null) {
			this.host.pendingFade = this.host.volumeScale * position / 100f;
			float fade = this.host.pendingFade;
			MediaObject mediaObject = entry.activity.currentMedia;
			mediaObject.setAudioFadeIn(fade);
		}
	}

	public final VolumeFragment host;

	   @Override
	   public void onRangeChanged(RangeSeekBar rangeSeekBarView, float leftPicker, float rightPicker,
							   boolean fromUser) {
	      this.userDriven = fromUser;
	      this.applyFadeIn(leftPicker);
	   }

	   @Override
	   public void onStartTrackingTouch(RangeSeekBar rangeSeekBarView, boolean leftThumb) {
	   }

	   @Override
	   public void onStopTrackingTouch(RangeSeekBar rangeSeekBarView, boolean leftThumb) {
	      if(this.userDriven) {
	         this.applyFadeIn(rangeSeekBarView.getProgressLeft());
	         EditActivityHolder entry = this.host.editController;
	      }

	   }
}
