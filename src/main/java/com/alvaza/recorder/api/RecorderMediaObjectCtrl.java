/*
 * Recorder resource control exposing its media object and whether it plays as background.
 */
package com.alvaza.recorder.api;

import com.core.models.MediaObject;

public interface RecorderMediaObjectCtrl extends RecorderResourceCtrlBase {
    MediaObject getMediaObject();

    boolean isBackground();
}
