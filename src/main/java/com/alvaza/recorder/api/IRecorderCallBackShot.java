package com.alvaza.recorder.api;

/** A recorder listener that is also told when a screen shot is saved. */
public interface IRecorderCallBackShot extends IRecorderCallBack {
    void onScreenShot(int result, String path);
}
