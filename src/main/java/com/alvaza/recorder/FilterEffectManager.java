/*
 * Keeps the preview's filter effects keyed by the EffectInfo hash, holding each in a list for
 * ordered iteration and in a SparseArray for lookup. Adding an effect that is already present
 * returns the existing FilterEffectInfoEx. Removing or clearing an effect destroys its visual
 * layer. Time, reset and play-state calls fan out to every held effect, and each method that
 * touches the collections synchronizes on this object.
 */
package com.alvaza.recorder;

import android.util.SparseArray;

import com.core.models.EffectInfo;
import com.alvaza.recorder.api.RecorderFilterEffectCtrl;
import com.alvaza.recorder.modal.PlaybackControl;

import java.util.ArrayList;

public class FilterEffectManager implements PlaybackControl {

    private RecorderPreviewUtil previewUtil;
    private ArrayList<FilterEffectInfoEx> effects = new ArrayList<>();
    /**
     * Both collections must change together. The key is editorEffectInfo.hashCode(), so two
     * EffectInfo objects with equal hashes share one entry.
     */
    private SparseArray<FilterEffectInfoEx> effectMap = new SparseArray<>();

    public FilterEffectManager(RecorderPreviewUtil previewUtil) {

        this.previewUtil = previewUtil;
    }

    synchronized public boolean clear() {
        // Reports whether anything was held before clearing.
        boolean ret = effects.size() > 0;
        for (FilterEffectInfoEx info : effects) {
            info.getVisualLayer().destroy();
        }
        effects.clear();
        effectMap.clear();
        return ret;
    }

    synchronized public void reset() {
        for (FilterEffectInfoEx info : effects) {
            info.reset();
        }
    }

    synchronized public void updateTime(long time) {
        for (FilterEffectInfoEx info : effects) {
            info.updateTime(time);
        }
    }

    /**
     * 添加滤镜到当前编辑
     */
    public RecorderFilterEffectCtrl addEffect(EffectInfo editorEffectInfo, int layerIndex) {
        // Null input returns null, and a known hash returns the existing controller without
        // creating a new layer.
        synchronized (this) {
            if (editorEffectInfo == null)
                return null;
            FilterEffectInfoEx effectObject = effectMap.get(editorEffectInfo.hashCode());
            if (effectObject != null)
                return effectObject;
            effectObject = new FilterEffectInfoEx(previewUtil, editorEffectInfo);
            effectMap.put(editorEffectInfo.hashCode(), effectObject);
            effects.add(effectObject);
            return effectObject;
        }
    }

    /**
     * 移除滤镜到当前编辑
     */
    public boolean removeEffect(EffectInfo editorEffectInfo) {
        synchronized (this) {
            if (editorEffectInfo != null) {
                FilterEffectInfoEx effectObject = effectMap.get(editorEffectInfo.hashCode());
                if (null != effectObject) {
                    // Removed from both collections before its layer is destroyed.
                    effectMap.remove(editorEffectInfo.hashCode());
                    effects.remove(effectObject);
                    effectObject.getVisualLayer().destroy();
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    synchronized public void setPlaying(boolean play, boolean force) {
        for (FilterEffectInfoEx info : effects) {
            info.setPlaying(play, force);
        }
    }

    @Override
    public void setPlaybackSpeed(double speed) {

    }
}
