/*
 * Plays one background music track for the recorder on top of RecordMediaPlayer. setMusic loads
 * the path, sets the mix level, sets the time range, then prepares asynchronously and pauses.
 * initListeners wraps each base-player callback so the typed listeners receive this RecordPlayer,
 * and release drops all of them.
 */
package com.alvaza.recorder;

import com.core.Music;
import com.alvaza.internal.editor.modal.AudioObject;

import java.io.IOException;

public final class RecordPlayer extends RecordMediaPlayer {

	private OnCompletionListener completionListener;

	private OnErrorListener errorListener;

	private OnInfoListener infoListener2;

	private OnReadyListener readyListener;
	/**
	 * Package-visible flag set and cleared by RecordPlayerGroup to mark that a player has begun
	 * its timeline.
	 */
	boolean started;
	private Music music;

	public RecordPlayer() {
		tag = "RecorderCore(Music)";
		initListeners();
	}

	public RecordPlayer setMusic(Music music) throws IOException {
		this.music = music;
		setDataSource(music.path);
		AudioObject mAudio = music.audioObject;
		// Volume is a percentage scaled to a factor, for example 80 gives 0.8. The audio object's
		// volume takes priority over music.volume.
		native_setMixFactor((mAudio != null ? mAudio.getVolume()
				: music.volume) / 100.0f);
		setAutoRepeat(false);
		setTimeRange(music.startTime, music.endTime);
		prepareAsync();
		pause();
		return this;
	}

	public int getFadeInMs() {
		// Fade-in is stored in seconds, so 1.5 gives 1500 ms, truncated.
		return (int) (music.fadeInTime * 1000);
	}

	public Music getMusic() {
		return music;
	}

	/**
	 * 淡出时间位置或 {@linkplain Integer#MAX_VALUE}
	 */
	public int getEndOffset() {
		int endTime = (int) (music.fadeOutTime * 1000);
		// A fade-out of 0 or less means no end limit, so callers comparing against this value
		// never stop the track.
		return endTime <= 0 ? Integer.MAX_VALUE : endTime;
	}

	public void initListeners() {

		setErrorListener(new ErrorListener() {
			@Override
			public boolean onError(RecordMediaPlayer iPlayer, int arg1, int arg2) {
				if (errorListener != null) {
					return errorListener.onError(RecordPlayer.this, arg1,
							arg2);
				}
				return false;
			}
		});
		setPreparedListener(new PreparedListener() {

			@Override
			public void onPrepared(RecordMediaPlayer ctx) {
				if (completionListener != null) {
					completionListener.onCompletion(RecordPlayer.this);
				}

			}
		});
		setSeekCompleteListener(new SeekCompleteListener() {
			@Override
			public void onSeekComplete(RecordMediaPlayer ctx) {

				if (readyListener != null) {
					readyListener.onReady(RecordPlayer.this);
				}
			}
		});
		setInfoListener(new InfoListener() {
			@Override
			public boolean onInfo(RecordMediaPlayer ctx, int what, int extra) {
				if (infoListener2 == null)
					return false;
				return infoListener2.onInfo(RecordPlayer.this, what, extra);
			}
		});
	}

	@Override
	public final void release() {
		// The base player is released first, then the forwarding targets are cleared so no late
		// callback reaches them.
		super.release();
		readyListener = null;
		errorListener = null;
		infoListener2 = null;
		completionListener = null;
	}

	public interface OnCompletionListener {
		void onCompletion(RecordPlayer mp);
	}

	public interface OnErrorListener {

		boolean onError(RecordPlayer dec, int what, int extra);
	}

	public interface OnInfoListener {
		boolean onInfo(RecordPlayer mp, int what, int extra);
	}

	public interface OnReadyListener {

		void onReady(RecordPlayer ctx);
	}
}
