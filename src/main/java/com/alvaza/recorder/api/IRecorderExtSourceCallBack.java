package com.alvaza.recorder.api;

import android.graphics.SurfaceTexture;

/** A recorder listener for an external source: preparation hands it the surface to draw into. */
public interface IRecorderExtSourceCallBack extends IRecorderCallBack {
    void onPrepared(int result, String resultInfo, SurfaceTexture surface);
}
