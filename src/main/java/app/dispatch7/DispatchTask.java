/*
 * Runs one of two deferred actions chosen by kind, casting payload and extra to the types that
 * action needs. Kind 0 applies a seek map to a playback state, then either reports the change or
 * continues setup; any other kind hands a track and clip to a marshal target.
 */
package app.dispatch7;

import app.model4.MarshalTarget;
import app.model4.TrackClipPair;
import shared.SharedResource;

import java.util.Map;

public final class DispatchTask implements Runnable {

	public final int kind;
	public final Object payload;
	public final Object extra;

	public DispatchTask(int kind, Object payload, Object extra) {
		this.kind = kind;
		this.payload = payload;
		this.extra = extra;
	}

	@Override
	public final void run() {
		int m = this.kind;
		Object d;
		Object c;
		d = this.extra;
		c = this.payload;
		// Every kind other than 0 reaches default, so its payload must be a MarshalTarget or the
		// cast throws.
		switch (m) {
			case 0: {
				PlaybackState y = (PlaybackState) c;
				final media.SeekMap x = (media.SeekMap) d;
				final Map checkedPosition = PlaybackState.checkedPosition;
				// A non-null source override replaces the given map with a fixed-offset one.
				y.seekMap = y.sourceOverride == null ? x : new media.TimeOffset(-9223372036854775807L);
				y.fromPicKey = x.getDuration();
				boolean noDuration = !y.requestTrim && x.getDuration() == -9223372036854775807L;
				y.captionTouchHelper = noDuration;
				y.mode = noDuration ? 7 : 1;

				// Once ready, the handler receives duration and seekability, and setup is not
				// rerun.
				if (y.ready) {
					((SourceInfoHandler) y.StringUtils2).onSourceInfoChanged(y.fromPicKey, x.isSeekable(), y.captionTouchHelper);
					return;
				}
				y.continueSetup();

				break;
			}
			default: {
				MarshalTarget w = (MarshalTarget) c;
				TrackClipPair u = (TrackClipPair) d;
				SharedResource resource = MarshalTarget.music;
				w.handle(u.track, u.clip);
				break;
			}
		}
	}
}
