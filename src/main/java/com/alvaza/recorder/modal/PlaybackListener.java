package com.alvaza.recorder.modal;

/** A layer that plays along with the recording and is told the playback time. */
public interface PlaybackListener extends PlaybackControl {
    void setTime(double time);
}
