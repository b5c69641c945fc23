/*
 * Adds to playback and resource control the per-effect lifecycle the recorder drives: time
 * updates, reset and final release. A provider exposes one through getController.
 */
package com.alvaza.recorder;

import com.alvaza.recorder.api.RecorderResourceCtrlBase;
import com.alvaza.recorder.modal.PlaybackControl;

interface EffectController extends RecorderResourceCtrlBase, PlaybackControl {

    interface EffectControllerProvider {
        EffectController getController();

    }


    /**
     * 释放操作。注意释放之后，此对象不能再使用了
     */
    void release();

    void updateTime(long time);

    void reset();
}
