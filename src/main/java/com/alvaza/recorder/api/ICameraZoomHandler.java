package com.alvaza.recorder.api;

import android.hardware.Camera;

/** The app's zoom control: the recorder hands it the open camera and asks it for the zoom to apply. */
public interface ICameraZoomHandler {
    void setMainCamera(Camera camera);

    void initializeZoom();

    int getZoomValue();
}
