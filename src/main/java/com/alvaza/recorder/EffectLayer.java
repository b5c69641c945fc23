/*
 * Plays one media file into a visual layer of the preview and keeps the player in step with the
 * recorder timeline. The constructor registers the layer, marks it unprepared and starts a
 * non-repeating player, and updateTime then drives applyTime on each frame. applyTime uses the
 * layer's prepared flag as a two-step handshake. The first call after the player is ready marks it
 * prepared and records the start position. Later calls seek or pause the player against the range
 * set by setTimelineRange. reset, setVisibility(false) and resumePlayer clear the flag, so the
 * next update repeats the handshake.
 */
package com.alvaza.recorder;

import com.core.models.AEFragmentInfo;
import com.core.models.internal.AEFragmentEntry;
import com.alvaza.recorder.api.RecorderCore;
import com.alvaza.recorder.modal.VisualLayerCtrl;

class EffectLayer implements EffectController {


    private final RecorderPreviewUtil previewUtil;
    private final VisualLayerCtrl effectParams;
    private final String name;
    /**
     * Range in milliseconds, measured from player.startPosition and set by setTimelineRange.
     */
    private long startOffsetMs;
    private long endOffsetMs;
    private RecordMediaPlayer player;
    //当前合成器是否激活
    private boolean visible = true;
    private long currentTime;
    /**
     * Set by setPlaying; while true, draw-time updates leave the player running on its own.
     */
    private boolean playing;
    private float speed;

    private AEFragmentInfo.FlexibleTimeParam flexTime;


    /**
     * 创建一个可视化图层,此图层负责一段视频(图像)内容的播放
     *
     * @param preferSWDecoding 是否软解
     */
    public EffectLayer(String name, RecorderPreviewUtil previewUtil, String mediaPath, VisualLayerCtrl
            effectParams, int layerIndex, boolean preferSWDecoding) {
        this.previewUtil = previewUtil;
        this.name = name;
        this.effectParams = effectParams;
        effectParams.setPrepared(false);
        this.previewUtil.addLayer(effectParams, layerIndex);

        player = new RecordMediaPlayer(previewUtil);
        player.setDataSource(mediaPath);
        player.setHwDecoderEnabled(!preferSWDecoding);
        player.setOutputFrame(effectParams);
        player.setAutoRepeat(false);//关闭对此视频的重复播放设置
        player.start();
    }

    /**
     * 按传入的时间同步播放器的进度
     */
    private void applyTime(long time, boolean onDraw) {
        // Draw-time updates are ignored while playing; calls with onDraw false, made from
        // setPlaying, always go through.
        if (!playing || !onDraw) {//if playing,Players self-playback
            currentTime = time;
            if (visible && player != null && player.isPrepared()) {
                // First update after the player is ready: mark the layer prepared and request a
                // seek. Outside live preview, the entry time becomes the player's start position.
                if (!effectParams.isPrepared()) {
                    effectParams.setPrepared(true);
                    player.setNeedSeek(true);
                    if (!RecorderCoreImpl.getInstance().isLivePreview()) {
                        player.startPosition = time;
                    }
                } else {
                    //图层进入成功之后的时间点
                    long entranceTimespan = (int) (currentTime - player.startPosition);
                    if (entranceTimespan < startOffsetMs || entranceTimespan > endOffsetMs) {
                        if (!player.isPlaying()) {
                            player.start();
                        }
                    } else {
                        long playetTimeMs = (entranceTimespan - startOffsetMs) % player.getDuration();
                        if (player.isPlaying()) {
                            // Draw-time updates always seek; other updates seek only when the
                            // drift reaches 200 ms.
                            if (onDraw || Math.abs(player.getCurrentPosition() - playetTimeMs) >= 200) {
                                player.getCurrentPosition();
                                player.getPlaybackSpeed();
                                player.getDuration();
                                player.seekTo((int) playetTimeMs);
                            }
                            player.setNeedSeek(false);
                        }
                        if (onDraw && player.isPlaying()) {
                            // While recording, the player pauses only once the preview time passes
                            // the media duration by more than 200 ms; otherwise a draw-time update
                            // pauses it at once.
                            if (RecorderCore.isRecording()) {
                                if (previewUtil != null && previewUtil.getCurrentTime() > player.getDuration() + 200) {
                                    player.pause();

                                }

                            } else {
                                player.pause();
                            }

                        }
                    }
                }
                // The speed holds the timeline duration: an endless range is infinite, as
                // AEFragmentEntry passes for unbounded entries, and both kinds are corrected.
                if (flexTime != null && getSpeed() > 0) {
                    int nc = (int) (AEFragmentEntry.computeProgress(flexTime,
                            player.getDuration() / 1000.0f, getSpeed(), (currentTime -
                                    startOffsetMs) / 1000.0f) * player.getDuration());
                    // The flexible-time curve maps the timeline position to a media position, and
                    // the player seeks only when it is off by more than 500 ms, so small drift
                    // does not cause a seek on every update.
                    if (Math.abs(nc - player.getCurrentPosition()) > 500) {
                        player.seekTo(nc);
                    }
                }
            } else if (effectParams.isPrepared()) {
                resumePlayer();
            }
        }

    }

    private float getSpeed() {
        return speed;
    }


    @Override
    public boolean isVisibility() {
        return visible;
    }

    public void resumePlayer() {
        if (player != null && !player.isPlaying()) {
            effectParams.setPrepared(false);
            player.start();
        }
    }

    /**
     * 设置可见性
     *
     * @param visible
     */
    @Override
    public void setVisibility(boolean visible) {
        this.visible = visible;
        if (!visible) {
            effectParams.setPrepared(false);
        }
    }

    @Override
    public void reset() {
        // Returns to the unprepared state, clears the time and play flag, and leaves the player
        // paused at position 0.
        effectParams.setPrepared(false);
        currentTime = 0;
        playing = false;
        if (player != null) {
            player.seekTo(0);
            player.pause();
        }
    }

    public EffectLayer setSpeed(float mSpeed) {
        this.speed = mSpeed;
        return this;
    }

    public EffectLayer setFlexTime(AEFragmentInfo.FlexibleTimeParam flexTime) {
        this.flexTime = flexTime;
        return this;
    }

    @Override
    public void updateTime(long time) {
        applyTime(time, true);

    }

    public void setTimelineRange(float start, float end) {
        // Converts seconds to milliseconds, and an end of zero or below means no end. Example: 1.5
        // and 0 give 1500 and Long.MAX_VALUE.
        startOffsetMs = (int) (start * 1000);
        endOffsetMs = (int) (end * 1000);
        if (endOffsetMs <= 0)
            endOffsetMs = Long.MAX_VALUE;
    }

    @Override
    public void release() {
        if (player != null) {
            // The layer is detached before the player stops and is destroyed after release. The
            // player is then null, so later calls skip it.
            effectParams.detach();
            player.stop();
            player.release();
            player = null;
            effectParams.destroy();
        }
    }

    @Override
    public void setPlaying(boolean play, boolean force) {
        this.playing = play;
        if (player != null && player.isPrepared()) {
            // A forced call rewinds the start position to 0 and applies the recorder's current
            // time at once, passing the draw-time check because onDraw is false.
            if (force) {
                player.startPosition = 0;
                player.setNeedSeek(true);
                applyTime(RecorderCoreImpl.getInstance().getCurrentTime(), false);
            }
            if (play) {
                player.start();
            } else
                player.pause();
        }
    }

    @Override
    public void setPlaybackSpeed(double speed) {
        if (player != null)
            player.setPlaybackSpeed(1.0 / speed);
    }
}
