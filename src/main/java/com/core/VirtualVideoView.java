/*
 * Wraps an EnhancePlaybackView in a FrameLayout and lays a caption layer over it, passing player
 * controls, listeners and layout settings through to the playback view. The constructor builds the
 * playback view, restoring the engine config first when the engine is not yet initialized. It then
 * registers a broadcast receiver that applies custom filters and stacks a centered preview frame,
 * which holds the caption layout, on top. A VirtualVideo given to setBuildVirtualVideo is shared
 * with the TimelineSceneBuilder and attached to this view by build. Seeks and playback progress
 * drop captions whose time range no longer covers the position, and reset unregisters the receiver
 * and clears the timeline items and the VirtualVideo.
 */
package com.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.core.base.lib.ui.PreviewFrameLayout;
import com.core.models.AspectRatioFitMode;
import com.core.models.VisualCustomFilter;
import com.core.models.caption.CaptionObject;
import com.core.models.internal.AEFragmentEntry;
import com.alvaza.internal.editor.EnhancePlaybackView;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;

import app.audio.BeatInfoListener;
import app.audio.EngineManager;
import app.audio.MusicStateListener;
import app.audio.PlaybackListener;
import app.audio.ViewEditorListener;

import app.download.ScreenUtils;

import app.media4.ConfigStore;
import app.media4.EngineBroadcasts;
import app.media4.TimelineSceneBuilder;
import app.media4.VideoRenderHelper;

import errors.ConfigException;
import exceptions.VideoException;

public final class VirtualVideoView extends FrameLayout {
	public static final int DEFAULT_STATE;

	static {
		DEFAULT_STATE = 0;
	}

	public final EnhancePlaybackView playbackPreview;
	// The same view under the name VirtualVideo reads.
	public final EnhancePlaybackView playbackView;
	/**
	 * Built in the constructor from this view and the playback view; its items list is emptied by
	 * release, reset and clear.
	 */
	public final TimelineSceneBuilder extVirtualVideoView;
	public final PreviewFrameLayout previewFrame;
	/**
	 * Holds the last value passed to setPreviewAspectRatio and stays 0 until one is set.
	 */
	public float previewAspectRatio = 0;
	public final IntentFilter customFilterIntentFilter = new IntentFilter("action_register_custom_filter");

	/**
	 * Registered with EngineBroadcasts in the constructor and unregistered in reset. For the
	 * matching action it reads the VisualCustomFilter from the "_custom_filter" extra and applies
	 * it to the playback view, and it ignores the intent when that extra is absent.
	 */
	public final BroadcastReceiver customFilterReceiver =
			new BroadcastReceiver() {
				@Override
				public final void onReceive(final Context context, Intent intent) {
					String action = intent.getAction();
					if (TextUtils.equals(action, "action_register_custom_filter")) {
						VisualCustomFilter customF = (VisualCustomFilter) intent.getSerializableExtra("_custom_filter");
						if (customF != null)
							playbackPreview.applyEffect(customF.getFilterInternl());
					}

				}
			};

	/**
	 * Caption layer that fills the preview frame; removeExpiredCaptions treats its children tagged
	 * with a CaptionObject as captions and removes any other child.
	 */
	public final FrameLayout wordLayout;
	public VirtualVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Restores the engine config only when the engine isn't initialized yet; either way the
		// playback view is created.
		if (EngineManager.initialized) {
			playbackPreview = new EnhancePlaybackView(context, attrs);
		} else {
			try {
				ConfigStore.restoreConfig(context);
			} catch (ConfigException e) {
				e.printStackTrace();
			} finally {
				// Because the view is created in finally, the final field is set whether or not
				// restoring the config throws ConfigException.
				playbackPreview = new EnhancePlaybackView(context, attrs);
			}
		}
		playbackView = playbackPreview;
		EngineBroadcasts.getInstance().registerReceiver(customFilterReceiver,customFilterIntentFilter);

		// Reads android:background from the XML attributes. A resource id is resolved to a color,
		// and otherwise the raw int is used with opaque black as the default. Any RuntimeException
		// while reading leaves the background unchanged.
		try {
			int resourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
			if (resourceId != -1) {
				setViewBackgroundColor(getResources().getColor(resourceId));
			} else {
				int col = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", 0xFF000000);
				setViewBackgroundColor(col);
			}
		} catch (RuntimeException localRuntimeException) {

		}
		playbackPreview.setOnSeekCompleteListener(new ViewEditorListener(this));
		extVirtualVideoView = new TimelineSceneBuilder(this, playbackPreview);
		// The playback view is added first, so the preview frame added later is drawn above it.
		FrameLayout.LayoutParams playbackViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		addView(playbackPreview, playbackViewParams);

		previewFrame = new PreviewFrameLayout(context, null);

		wordLayout = new FrameLayout(context);
		// The preview frame spans the full width, takes only the height it needs and is centered
		// vertically.
		FrameLayout.LayoutParams previewFrameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);

		previewFrameParams.gravity = Gravity.CENTER;

		FrameLayout.LayoutParams wordLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

		previewFrame.addView(wordLayout, wordLayoutParams);

		addView(previewFrame, previewFrameParams);

		// Audio focus is requested by default; setRequestAudioFocus can turn it off.
		setRequestAudioFocus(true);

		// Passes 2560 * 1440 = 3,686,400 pixels as the software decoder size.
		playbackPreview.setSWDecoderSize( 2560 * 1440);
	}

	public final void addVisual(final VisualM visual) {
		extVirtualVideoView.playbackView.applyVisual(visual, false);
	}

	/**
	 * Applying a visual with nothing after it takes it out of the playback.
	 */
	public final void removeVisual(final VisualM visual) {
		playbackPreview.applyVisual(visual, false);
	}

	public final void applyDarkness() {
		playbackPreview.darkness();
	}

	// 将时间对齐到预览帧
	public final int alignToFrame(final int msec) {
		// Rounds msec to the nearest whole preview frame and converts back with integer math. At
		// 30 fps, 1234 ms gives 30*1234/1000 + 0.5 = 37.52, which truncates to 37 frames, and
		// 37*1000/30 gives 1233 ms.
		final int frameRate = playbackPreview.getPreviewFrameRate();
		return (int) (frameRate * msec / 1000f + 0.5f) * 1000 / frameRate;
	}

	public void setAspectRatioFitMode(AspectRatioFitMode aspectRatioFitMode) {
		// Maps the fit mode to layout modes 0, 1 and 2. Any other value, null included, is stored
		// but leaves the playback view's layout mode unchanged.
		this.aspectRatioFitMode = aspectRatioFitMode;
		if (aspectRatioFitMode == AspectRatioFitMode.IGNORE_ASPECTRATIO) {
			playbackPreview.setLayoutMode(0);

		} else if (aspectRatioFitMode == AspectRatioFitMode.KEEP_ASPECTRATIO) {
			playbackPreview.setLayoutMode(1);

		} else if (aspectRatioFitMode == AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING) {
			playbackPreview.setLayoutMode(2);

		}
	}

	public void setPreviewAspectRatio(float previewAspectRatio) {
		playbackPreview.setFixedAspectRatio(previewAspectRatio);
		this.previewAspectRatio = previewAspectRatio;
	}

	public float getPreviewAspectRatio() {
		return previewAspectRatio;
	}

	/**
	 * Only the overridden setBackgroundColor writes this, so setViewBackgroundColor does not
	 * change what getBackgroundColor returns.
	 */
	public int backgroundColor;

	/**
	 * Keeps this view and the TimelineSceneBuilder pointing at the same VirtualVideo; build
	 * attaches it to the playback.
	 */
	public void setBuildVirtualVideo(VirtualVideo virtualVideo) {
		this.virtualVideo = virtualVideo;
		extVirtualVideoView.virtualVideo = virtualVideo;
	}

	public TimelineSceneBuilder getExtVirtualVideoView() {
		return extVirtualVideoView;
	}

	public FrameLayout getWordLayout() {
		return wordLayout;
	}

	/**
	 * KEEP_ASPECTRATIO is the starting value, and reset restores it.
	 */
	public AspectRatioFitMode aspectRatioFitMode = AspectRatioFitMode.KEEP_ASPECTRATIO;

	public AspectRatioFitMode getAspectRatioFitMode() {
		return aspectRatioFitMode;
	}

	public int getPreviewMaxWH() {
		// Screens at least 960 px wide get 960, and narrower ones get at most 640. A 1080 px width
		// gives 960, 800 gives 640 and 480 gives 480.
		int width = ScreenUtils.getDisplayMetrics2().widthPixels;
		int maxWH = Math.min(width, 960);
		if (maxWH < 960) {
			maxWH = Math.min(640, ScreenUtils.getDisplayMetrics2().widthPixels);
		}
		return maxWH;
	}

	public void setViewBackgroundColor(int color) {
		playbackPreview.setViewBackgroundColor(color);

	}

	/**
	 * Records the color for getBackgroundColor and passes it to the playback view without calling
	 * the FrameLayout implementation.
	 */
	@Override
	public void setBackgroundColor(int color) {
		backgroundColor = color;
		playbackPreview.setBackgroundColor(color);
	}

	public final void seekToTime(final float time, int flag) {
		// Captions are cleared for the requested time before the negative-time check, so they are
		// cleared even when no seek happens.
		removeExpiredCaptions(time);
		// 非法时间不进行seek
		if (time >= 0) {
			// Converts seconds to milliseconds and always sets bit 2 of the flag, so 1.5 s with
			// flag 0 seeks to 1500 ms with flag 2.
			playbackPreview.seek((int) (time * 1000), flag | 2);


			VirtualVideo virtualVideo = this.virtualVideo;
			if (null != virtualVideo) {
				virtualVideo.refreshAEFragments();
			}
		}
	}

	public float getDuration() {
		// The playback view reports milliseconds; this and getCurrentPosition return seconds.
		return playbackPreview.getDuration() / 1000f;
	}

	public VirtualVideo virtualVideo;
	public PlaybackListener playbackListener;
	// 创建播放链条
	public final void build() {
		playbackPreview.From();
		VirtualVideo virtualVideo = null;
		// A VideoException while attaching the VirtualVideo is reported to the playback listener
		// as shouldCancel(-11, 0) instead of being thrown.
		try {
			virtualVideo = this.virtualVideo;
			if (null != virtualVideo)
				virtualVideo.setPlaybackView(this);
		} catch (VideoException e) {
			if (null != playbackListener) {
				playbackListener.shouldCancel(-11, 0);
			}
		}

	}

	public float getCurrentPosition() {
		return playbackPreview.getCurrentPosition() / 1000f;
	}

	public int getVideoHeight() {
		return playbackPreview.getVideoHeight();
	}

	public int getVideoWidth() {
		return playbackPreview.getVideoWidth();
	}

	public final void acknowledgePlayback() {
		playbackPreview.acknowledge();
	}

	public final void prepareEnhance() {
		playbackPreview.of();
	}

	/**
	 * Unlike reset, this leaves the filter receiver registered and the fit mode unchanged.
	 */
	public final void release() {
		playbackPreview.setExtraDrawListener(null);
		playbackPreview.From();
		extVirtualVideoView.items.clear();
		virtualVideo = null;

	}

	public void setOnInfoListener(BeatInfoListener listener) {
		if (null == listener) {
			playbackPreview.setOnInfoListener(null);
			return;
		}
		// Adapts the engine's message callback to the BeatInfoListener; returning false from
		// onMessage reports the message as not consumed.
		playbackPreview.setOnInfoListener(new EnhanceVideoEditor.MessageListener() {

			@Override
			public final boolean onMessage(EnhanceVideoEditor editor, int what, int extra, Object obj) {
				listener.onInfo(what, extra, obj);
				return false;
			}
		});
	}

	public void setAutoRepeat(boolean autoRepeat) {
		playbackPreview.setAutoRepeat(autoRepeat);
	}

	public void setOnPlaybackListener(PlaybackListener listener) {
		if (null == listener) {
			playbackPreview.setOnPlaybackListener(null);
			return;
		}
		playbackListener = listener;
		playbackPreview.setOnPlaybackListener(new EnhancePlaybackView.PlaybackListener() {

			@Override
			public final void onPrepared(EnhancePlaybackView view) {
				// Only KEEP_ASPECTRATIO_EXPANDING uses the view's on-screen size. Every other
				// mode, null included, uses the video's size, so 1920x1080 gives 1.78. Adding 0f
				// forces float division.
				if (null != aspectRatioFitMode) {
					if (aspectRatioFitMode == AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING) {
						int w = playbackPreview.getWidth();
						int h = playbackPreview.getHeight();
						if (null != previewFrame)
							previewFrame.setAspectRatio(w / (0f + h));
					} else {
						int w = playbackPreview.getVideoWidth();
						int h = playbackPreview.getVideoHeight();
						if (null != previewFrame)
							previewFrame.setAspectRatio(w / (0f + h));
					}
				} else {
					int w = playbackPreview.getVideoWidth();
					int h = playbackPreview.getVideoHeight();
					if (null != previewFrame)
						previewFrame.setAspectRatio(w / (0f + h));
				}
				// reset on the listener is what signals that playback is prepared.
				if (null != playbackListener) {
					playbackListener.reset();
				}
			}

			@Override
			public final boolean onError(EnhancePlaybackView view, int what, int extra) {
				if (null != playbackListener) {
					// A code accepted by isSuccessCode is passed through with its extra. Any other
					// code is reported as -101 with the original code as the extra. The listener's
					// answer becomes the return value, and with no listener it is false.
					if (VideoRenderHelper.isSuccessCode(what)) {
						return playbackListener.shouldCancel(what, extra);
					} else {
						return playbackListener.shouldCancel(-101, what);
					}
				} else {
					return false;
				}
			}


			@Override
			public final void onCompletion(EnhancePlaybackView view) {
				// Refreshes the AE fragments before the listener hears of completion.
				if (null != virtualVideo) {
					virtualVideo.refreshAEFragments();
				}
				if (null != playbackListener) {
					playbackListener.release();
				}
			}

			@Override
			public final void onProgress(EnhancePlaybackView view, int msec) {
				// Progress arrives in milliseconds and is turned into seconds before captions are
				// checked and reported.
				float current = msec / 1000f;
				removeExpiredCaptions(current);
				if (null != playbackListener) {
					playbackListener.setProgress2(current);
				}
			}

		});
	}

	public final void removeExpiredCaptions(float time) {
		final ViewGroup captionContainer = wordLayout;
		int childCount = captionContainer.getChildCount();
		// Walks the children backwards so that removing one does not shift the ones still to be
		// visited.
		for (int i = childCount - 1; i >= 0; i--) {
			View childAt = captionContainer.getChildAt(i);
			if (childAt == null) {
				continue;
			}
			Object tag = childAt.getTag();
			if (tag instanceof CaptionObject) {
				CaptionObject captionObject = ((CaptionObject) tag);
				// The range is inclusive: a caption from 2 s to 5 s stays at exactly 5 s and
				// leaves edit mode at 5.01 s.
				if (!(captionObject.getTimelineStart() <= time && time <= captionObject.getTimelineEnd())) {
					captionObject.quitEditCaptionMode(false, false);
				}
			} else {
				captionContainer.removeView(childAt);
			}
		}
	}

	public final void disposeItems() {
		playbackPreview.mine();
		VirtualVideo virtualVideo = this.virtualVideo;
		// Fragment players are released only when both the VirtualVideo and its mediaBuilder are
		// set; null entries in the list are skipped.
		if (null != virtualVideo && null != virtualVideo.mediaBuilder) {
			ArrayList<AEFragmentEntry> aeFragments = virtualVideo.aeFragments;
			if (null != aeFragments) {
				for (AEFragmentEntry aeFragmentTrack : aeFragments) {
					if (null != aeFragmentTrack) {
						aeFragmentTrack.releasePlayer();
					}
				}
			}
		}
	}

	@Deprecated
	public void setSWDecoderSize(int size) {
		playbackPreview.setSWDecoderSize(size);
	}

	public void setPreviewFrameRate(int previewFrameRate) {
		// Clamps the rate into 0..30, so 60 becomes 30 and -5 becomes 0.
		int fps = Math.min(30, Math.max(0, previewFrameRate));
		playbackPreview.setPreviewFrameRate(fps);
	}

	public void setRequestAudioFocus(boolean requestAudioFocus) {
		playbackPreview.setRequestAudioFocus(requestAudioFocus);
	}

	public void setZOrderMediaOverlay(boolean isMediaOverlay) {
		playbackPreview.setZOrderMediaOverlay(isMediaOverlay);
	}

	public void setZOrderOnTop(boolean onTop) {
		playbackPreview.setZOrderOnTop(onTop);
	}

	@Override
	public final void finalize() throws Throwable {
		try {

			reset();
		} finally {
			super.finalize();
		}
	}

	public final void reset() {
		// Undoes the receiver registration made in the constructor and restores the default fit
		// mode. The playback listener stays: screens set it before a build, which resets the view.
		EngineBroadcasts.getInstance().unregisterReceiver(customFilterReceiver);
		extVirtualVideoView.items.clear();
		playbackPreview.Tempest();
		aspectRatioFitMode = AspectRatioFitMode.KEEP_ASPECTRATIO;
		virtualVideo = null;

	}

	public void setOnSeekCompleteListener(MusicStateListener listener) {
		if (null != listener) {

			return;
		}
		playbackPreview.setOnSeekCompleteListener(null);
	}

	@Deprecated
	public void setReleasePlaybackOnPause(boolean releasePlaybackOnPause) {
	}

	public EnhancePlaybackView getPlaybackPreview() {
		return playbackPreview;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	// Player controls for the editor screens, passed on to the playback view.
	public void seekTo(float time) {
		seekToTime(time, 0);
	}

	public void seekTo(float time, int flag) {
		seekToTime(time, flag);
	}

	public boolean isPlaying() {
		return playbackPreview.isPlaying();
	}

	public void start() {
		playbackPreview.start();
	}

	public void pause() {
		playbackPreview.pause();
	}

	public void stop() {
		playbackPreview.stop();
	}

	/** Takes every item off the playback so the timeline can be built again; the view stays usable. */
	public void clear() {
		// Unlike reset, this keeps the VirtualVideo, the fit mode and the receiver registration.
		playbackPreview.reset();
		extVirtualVideoView.items.clear();
	}

	/** Takes the views laid over the picture (the caption layer) away. */
	public void clearCover() {
		wordLayout.removeAllViews();
	}

	/** Draws the current frame again after an edit. */
	public void edThumbnail() {
		playbackPreview.refresh();
	}

	/** Stops playback and frees the view's resources; the view can't be used afterwards. */
	public void cleanUp() {
		stop();
		reset();
	}

	public final void refresh() {
		prepareEnhance();
	}
}
