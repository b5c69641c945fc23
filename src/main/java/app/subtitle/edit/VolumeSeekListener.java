/*
 * Applies a volume bar's value as a mix factor. In scene mode it goes to the first media of the
 * listener's current scene. Otherwise it goes into the shared param data and from there to the
 * editor's video. Releasing the bar starts the editor handler's playback in either mode.
 */
package app.subtitle.edit;

import android.widget.SeekBar;

import com.core.VirtualVideo;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.IVideoMusicEditor;
import com.dralatro.maker.publik.listener.VideoHandleListener;
import com.dralatro.maker.publik.utils.IParamData;

import java.util.List;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	public final VolumeFragment3 panel;
	

	public VolumeSeekListener(VolumeFragment3 panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			VolumeFragment3 fragment = panel;
			if (fragment.useScene) {
				VideoHandleListener handleListener = fragment.listener;
				// getClass() is called only for its side effect: it throws NullPointerException at
				// once if the listener is null.
				handleListener.getClass();
				// The current scene is fetched again on every user change and stored on the
				// fragment, so the fragment's scene follows the listener.
				fragment.scene = handleListener.getCurrenScene();
				Scene scene = fragment.scene;
				if (scene != null) {
					scene = fragment.scene;
					List<MediaObject> mediaList = scene.getAllMedia();
					if (mediaList != null) {
						// Only the first media of the scene gets the factor; a null scene, list or
						// media drops the change without any other effect.
						MediaObject media = mediaList.get(0);
						if (media != null) {
							media.setMixFactor(progress);
							return;
						}
					}

				}
			} else {
				IParamData paramData = fragment.paramData;
				paramData.getClass();
				// The factor is stored first and then read back, so the video receives whatever
				// value the param data keeps.
				paramData.setFactor(progress);
				fragment = panel;
				IVideoMusicEditor editor = fragment.editorHandler;
				editor.getClass();
				VirtualVideo editorVideo = editor.getEditorVideo();
				IParamData factorData = fragment.paramData;
				factorData.getClass();
				editorVideo.setMixFactor(factorData.getFactor());
			}
		}

	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// The editor handler is used here as a player, and playback starts once the user lets go
		// of the bar.
		IPlayer player = panel.editorHandler;
		player.getClass();
		player.start();
	}
}
