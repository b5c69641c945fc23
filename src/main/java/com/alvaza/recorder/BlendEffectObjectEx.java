/*
 * Wraps a BlendEffectObject as a recorder blend-effect controller backed by an EffectLayer that
 * plays the object's media on the preview. The constructor copies the source object's path, type,
 * mask clip type, chroma color and timeline. It then picks a blend mode and a mask mode for the
 * visual layer from the effect type. Visibility, flexible-time and timeline changes are routed to
 * the layer.
 */
package com.alvaza.recorder;

import com.core.models.AEFragmentInfo;
import com.core.models.BlendEffectObject;
import com.alvaza.recorder.api.RecorderBlendEffectCtrl;
import com.alvaza.recorder.modal.VisualLayerCtrl;

public class BlendEffectObjectEx extends BlendEffectObject implements RecorderBlendEffectCtrl,
        EffectController.EffectControllerProvider {

    private final EffectLayer layer;

    public BlendEffectObjectEx(RecorderPreviewUtil previewUtil, BlendEffectObject obj) {
        super(obj.getMediaPath(), obj.getEffectObjectType(), obj.getMaskClipType());
        setChromaColor(obj.getChromaColor());
        // These defaults apply to SCREEN, which only clears the mask mode; MASK, CHROMA and all
        // other types override the blend mode below.
        int blendMode = 2;
        int maskMode = 1;
        switch (obj.getEffectObjectType()) {
            case MASK:
                // Only the MASK_CLIP_TB clip type takes mask mode 2; other mask clips keep 1.
                if (getMaskClipType() == EffectMaskClipType.MASK_CLIP_TB) {
                    maskMode = 2;
                }
                blendMode = 4;
                break;
            case CHROMA:
                maskMode = 0;
                blendMode = 8;
                break;
            case SCREEN:
                maskMode = 0;
                break;
            default:
                maskMode = 0;
                blendMode = 0;
                break;
        }


        this.layer = new EffectLayer("RecorderCore(blend)", previewUtil,
                getMediaPath(),
                VisualLayerCtrl.createBlend(
                        blendMode,
                        maskMode,
                        getChromaColor(),
                        previewUtil),
                0,
                obj.isForceSWDecoder());
        // Called only after the layer exists, because the override below also forwards the range
        // and duration to the layer.
        setTimelineRange(obj.getTimelineFrom(), obj.getTimelineTo());

    }


    @Override
    public EffectController getController() {
        return layer;
    }

    @Override
    public boolean isVisibility() {
        return layer.isVisibility();
    }

    @Override
    public void setFlexibleParam(AEFragmentInfo.FlexibleTimeParam flexibleParam) {
        layer.setFlexTime(flexibleParam);
    }

    @Override
    public void setTimelineRange(float startTime, float endTime) {
        // The base object's range is set before getDuration() is read and handed to the layer as
        // its speed value.
        super.setTimelineRange(startTime, endTime);
        layer.setTimelineRange(startTime, endTime);
        layer.setSpeed(getDuration());
    }

    @Override
    public void setVisibility(boolean visible) {
        layer.setVisibility(visible);
    }

    @Override
    public BlendEffectObject getBlendEffect() {
        return this;
    }
}
