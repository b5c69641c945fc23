package com.alvaza.recorder.api;

/** Informational events of the recorder. */
public interface IRecorderInfoCallBack {
    void onInfo(int what, int extra, Object obj);
}
