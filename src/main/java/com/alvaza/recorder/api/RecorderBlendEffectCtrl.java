/*
 * Handle for a blend effect added to the recorder, exposing its effect object and its flexible
 * timing parameters.
 */
package com.alvaza.recorder.api;

import com.core.models.AEFragmentInfo;
import com.core.models.BlendEffectObject;

public interface RecorderBlendEffectCtrl extends RecorderResourceCtrlBase {
    BlendEffectObject getBlendEffect();

    void setFlexibleParam(AEFragmentInfo.FlexibleTimeParam flexibleTimeParam);
}
