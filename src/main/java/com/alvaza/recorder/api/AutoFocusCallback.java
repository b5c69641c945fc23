package com.alvaza.recorder.api;

/** Told when a focus request of the recorder's camera ends. */
public interface AutoFocusCallback {
    void onAutoFocus(boolean success);
}
