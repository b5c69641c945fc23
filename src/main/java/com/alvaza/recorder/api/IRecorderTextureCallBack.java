package com.alvaza.recorder.api;

/** Given each camera frame's texture and transform while drawing; returns the texture to draw on (or 0). */
public interface IRecorderTextureCallBack {
    int onDrawFrame(int texture, float[] transformMatrix, int other);
}
