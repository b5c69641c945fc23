package com.alvaza.recorder.api;

/** Set on the recorder to be handed each camera preview frame (NV21 data and its size; null, 0, 0 when none came). */
public interface IRecorderPreivewCallBack {
    void onPreviewFrame(byte[] data, int width, int height);
}
