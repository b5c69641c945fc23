/*
 * Runs one filter effect on its own visual layer during recording and preview. The constructor
 * copies the filter config, id and time range from the given effect, creates the layer, marks it
 * unprepared and registers it with the preview. updateTime turns a time in milliseconds into a
 * 0..1 progress inside the effect's range, and it prepares the layer on entry and unprepares it on
 * exit. While playing is set, updateTime keeps currentTime and ignores the time it is given;
 * setPlaying is what resyncs it.
 */
package com.alvaza.recorder;

import com.core.models.EffectInfo;
import com.core.models.VisualFilterConfig;
import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.recorder.api.RecorderFilterEffectCtrl;
import com.alvaza.recorder.modal.AnimationController;
import com.alvaza.recorder.modal.VisualLayerCtrl;

/**
 * Function : 滤镜的具体实现方式
 *
 */
public class FilterEffectInfoEx extends EffectInfo implements RecorderFilterEffectCtrl{

    private VisualLayerCtrl visualLayer;
    private RecorderPreviewUtil previewUtil;
	private long currentTime;
    /**
     * Start and end of the effect in whole milliseconds, derived from the second-based range in
     * setTimelineRange.
     */
    private int startMs;//毫秒
    private int endMs;//毫秒
    private boolean visible = true;
	private boolean playing;

    public FilterEffectInfoEx(RecorderPreviewUtil previewUtil, EffectInfo filterEffectInfo) {
        super(filterEffectInfo.getFilterConfig());
        // The overridden setFilterId calls refresh before visualLayer is assigned, and refresh
        // skips the layer because it is still null.
        setFilterId(filterEffectInfo.getFilterId());
        setTimelineRange(filterEffectInfo.getStartTime(), filterEffectInfo.getEndTime());
        this.previewUtil = previewUtil;
        visualLayer = AnimationController.create(getFilterId(), buildVisualConfig(),previewUtil);
        visualLayer.setPrepared(false);
        previewUtil.addLayerBeforeFragment(visualLayer);

    }

    private VisualM.EffectParams buildVisualConfig() {
        VisualM.EffectParams params = null;
        if (getFilterConfig() != null) {
            params = getFilterConfig().build();
        } else {
            params = new VisualM.EffectParams();
        }
        return params;
    }


    public void updateTime(long timeLime) {
        // During playback the time comes from setPlaying, so outside calls do not move the effect.
        if (!playing)
            this.currentTime = timeLime;

        // && binds tighter than ||, so the effect is active either inside [startMs, endMs) or
        // always when both bounds are 0.
        if (visible && (currentTime >= startMs && currentTime < endMs || startMs == endMs && startMs == 0)) {
            // On the first tick inside the range, the layer is prepared and refresh pushes the
            // current id and config into it.
            if (!visualLayer.isPrepared()) {
                visualLayer.setPrepared(true);
                refresh(this);
            }
            long timelineRangeTime = (currentTime - startMs);
            long effectDuration = (endMs - startMs);
            // Progress is the elapsed fraction, for example 2000 ms in a 1000 to 3000 range gives
            // 1000 / 2000 = 0.5. A zero-length range gets 0 instead of dividing by zero.
            if ((endMs - startMs) > 0) {
                visualLayer.setProgress(timelineRangeTime * 1f
                        / effectDuration);
            } else {
                visualLayer.setProgress(0f);
            }

        } else if (visualLayer.isPrepared()) {
            visualLayer.setPrepared(false);
        }
    }

    @Override
    public synchronized boolean isVisibility() {
        return visible;
    }

    @Override
    public EffectInfo setFilterConfig(VisualFilterConfig filterConfig) {
        super.setFilterConfig(filterConfig);
        refresh(this);
       return this;
    }

    @Override
    public void setFilterId(int filterId) {
        super.setFilterId(filterId);
        refresh(this);
    }

    @Override
    public EffectInfo setTimelineRange(float mStartTime, float mEndTime) {
        super.setTimelineRange(mStartTime, mEndTime);
        // The cast truncates seconds to whole milliseconds, so 1.5 s becomes 1500 and 0.0009 s
        // becomes 0.
        startMs = (int) (getStartTime() * 1000);
        endMs = (int) (getEndTime() * 1000);
        return this;
    }

    @Override
    public synchronized void setVisibility(boolean visibility) {
        visible = visibility;
    }

    public void reset() {
        currentTime = 0;
        playing = false;
        visualLayer.setPrepared(false);
    }

    public VisualLayerCtrl getVisualLayer() {
        return visualLayer;
    }

    public void refresh(EffectInfo effectInfo) {
        // super call: the overridden setFilterId calls back into refresh
        super.setFilterId(effectInfo.getFilterId());
        // This goes through the override, so startMs and endMs are recomputed from the given
        // effect's range.
        setTimelineRange(effectInfo.getStartTime(), effectInfo.getEndTime());
        if (visualLayer != null && visualLayer.getVisual() instanceof AnimationEffects) {
            ((AnimationEffects) visualLayer.getVisual()).setEffect(getFilterId(), buildVisualConfig());
        }
    }

    /**
     * The first flag becomes the playing state. When it is true and clearTimer is set, the time is
     * reread from the recorder core and applied at once.
     */
    public void setPlaying(boolean completed, boolean clearTimer) {
        this.playing = completed;
        if (completed && clearTimer) {
            currentTime = RecorderCoreImpl.getInstance().getCurrentTime();
            updateTime(currentTime);
        }
    }

    @Override
    public EffectInfo getEffectInfo() {
        return this;
    }
}
