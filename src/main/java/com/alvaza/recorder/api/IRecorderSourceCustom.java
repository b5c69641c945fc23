package com.alvaza.recorder.api;

import android.opengl.GLSurfaceView;

/** An external source the app draws and feeds audio into, recorded in place of the camera. */
public interface IRecorderSourceCustom {
    boolean initialize(GLSurfaceView surfaceView, int videoWidth, int videoHeight);

    boolean videoEncodeAndTransmitBegin();

    boolean videoEncodeAndTransmitEnd();

    boolean audioEncodeAndTransmit(byte[] data);

    boolean audioMixEncodeAndTransmit(int size, byte[] data, float timestamp, int volume, int offset);

    void recycle();
}
