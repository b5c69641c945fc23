/*
 * Manages the background music players, each keyed by the identity of its Music object, with every
 * mutation done under this object's monitor. The recorder calls updatePosition with the current
 * time in milliseconds. Each prepared player is then started, seeked or paused by its offset from
 * its own startPosition. setPaused, setSpeed and setRecorder apply one setting to every player.
 */
package com.alvaza.recorder;

import com.core.Music;
import com.alvaza.recorder.modal.PlaybackControl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Function :背景音乐操作器管理
 */
public class RecordPlayerGroup implements PlaybackControl {
	private final List<RecordPlayer> players = new ArrayList<>();
	private RecorderPreviewUtil previewUtil;
	private boolean paused;
	private long currentTime;

	public synchronized void updatePosition(long currentTime) {
		if (!paused) {
			this.currentTime = currentTime;
			for (RecordPlayer player : players) {
				if (!player.isPrepared())
					continue;
				// The first tick after prepare marks the player started and requests a seek.
				// Unless aligned to the timeline, the music counts from the current time instead
				// of from 0.
				if (!player.started) {
					player.started = true;
					player.setNeedSeek(true);
					if (!RecorderCoreImpl.getInstance().isAlignToTimeline()) {
						player.startPosition = currentTime;
					}
				} else {
					// 调整时间轴上的音乐播放
					int ct = (int) (this.currentTime - player.startPosition);
					// Between fade-in and end offset the track plays and loops. For example, start
					// 2000, now 7000, fade-in 1000 and duration 3000 give (5000 - 1000) % 3000 =
					// 1000.
					if (ct >= player.getFadeInMs()
							&& ct <= player.getEndOffset()) {
						// 音乐循环播放
						ct = (ct - player.getFadeInMs())
								% player.getDuration();
						// A seek happens only when one is pending and the drift exceeds one
						// second, which avoids reseeking on every tick.
						if (player.isNeedSeek()
								&& Math.abs(player.getCurrentPosition() - ct) > 1000) {
							// 超过一秒，进行拖动
							player.getCurrentPosition();
							player.seekTo(ct);
							player.setNeedSeek(false);
						}
						if (!player.isPlaying()) {
							player.start();
						}
						continue;
					}
					// Outside the window the track is paused but keeps started, so it resumes
					// inside the window.
					if (player.isPlaying())
						player.pause();
				}
			}
		}
	}

	public boolean remove(Music m) {
		synchronized (this) {
			for (int i = 0; i < players.size(); i++) {
				RecordPlayer fake = players.get(i);
				// Music is matched by reference, not by equals.
				if (fake.getMusic() == m) {
					fake.stop();
					fake.release();
					players.remove(i);
					return true;
				}
			}
			return false;
		}
	}

	public synchronized void reset() {
		currentTime = 0;
		paused = false;
		for (RecordPlayer player : players) {
			player.started = false;
		}
	}

	/**
	 * 存在或添加背景音乐
	 */
	public boolean add(Music m) {
		synchronized (this) {
			for (RecordPlayer player : players) {
				if (player.getMusic() == m) {
					return true;
				}
			}
			// A player is kept only if setMusic succeeds; an IOException leaves the list unchanged
			// and returns false.
			RecordPlayer player = new RecordPlayer();
			try {
				player.setMusic(m);
				players.add(player);
				return true;
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
		}

	}

	/**
	 * 清理音乐
	 *
	 */
	public boolean clear() {

		synchronized (this) {
			if (players.size() > 0) {
				for (RecordPlayer player : players) {
					player.stop();
					player.release();
				}
				players.clear();
				return true;
			}
			return false;
		}
	}

	public synchronized void setRecorder(Recorder mediaRecorder) {
		for (RecordPlayer player : players) {
			// The recorder is used as the mix handle only while the microphone is enabled;
			// otherwise it is cleared.
			player.setMixHandle(RecorderCoreImpl.getInstance().isMicEnabled() ? mediaRecorder : null);
		}
	}

	public void setPreviewUtil(RecorderPreviewUtil previewUtil) {
		this.previewUtil = previewUtil;
	}

	@Override
	public void setPaused(boolean paused, boolean clearTimer) {
		synchronized (this) {
			this.paused = paused;
			if (paused) {
				for (RecordPlayer player : players) {
					if (player.isPlaying())
						player.pause();
				}

			} else {
				// A restart clears each player's start state, then runs updatePosition at once.
				// paused is already false, so that pass goes through.
				if (clearTimer) {
					for (RecordPlayer player : players) {
						player.started = false;
						player.startPosition = 0;
						this.currentTime = 0;
					}
					updatePosition(RecorderCoreImpl.getInstance().getCurrentTime());
				} else {
					for (RecordPlayer player : players) {
						if (!player.isPlaying()) {
							player.start();
						}
					}
				}
			}
		}
	}

	/**
	 * 设置录制速度，同时音乐播放速度也进行相应改变
	 */
	@Override
	public synchronized void setSpeed(double d) {
		for (RecordPlayer player : players) {
			// Playback speed is the inverse of the recording speed, so d = 2 plays music at 0.5.
			player.setPlaybackSpeed(1 / d);
		}
	}

}
