/*
 * Keeps playback in step with scrolling: each progress value seeks the fragment's player, when one
 * is set, to that position and then marks the item at that value as selected.
 */
package app.subtitle.edit;

import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.utils.ScrollHandler;

public class PlayerScrollCallback implements ScrollHandler.ICallBack {
	public final BaseSubtitleFragment host;

	public PlayerScrollCallback(BaseSubtitleFragment baseSubtitleFragment) {
		this.host = baseSubtitleFragment;
	}

	@Override
	public final void onProgress(int i) {
		IPlayer iPlayer = this.host.videoEditorHandler;
		if (iPlayer != null) {
			iPlayer.seekTo(i);
		}
		this.host.setItemSelected(i, true);
	}
}
