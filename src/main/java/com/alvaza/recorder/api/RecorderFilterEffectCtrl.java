/*
 * Recorder resource control that exposes the effect description it applies.
 */
package com.alvaza.recorder.api;

import com.core.models.EffectInfo;

public interface RecorderFilterEffectCtrl extends RecorderResourceCtrlBase {
    EffectInfo getEffectInfo();
}
