package com.alvaza.recorder.modal;

/**
 * Playback of what the recorder plays along while recording: play/pause and speed. Its implementers
 * name the two calls either way (setPaused/setPlaying, setSpeed/setPlaybackSpeed); each form leads
 * to the other, and an implementer overrides one of each pair. The preview names them setActive and
 * setTimeScale.
 */
public interface PlaybackControl {
    default void setPaused(boolean paused, boolean clearTimer) {
        setPlaying(!paused, clearTimer);
    }

    default void setPlaying(boolean playing, boolean force) {
        setPaused(!playing, force);
    }

    default void setSpeed(double speed) {
        setPlaybackSpeed(speed);
    }

    default void setPlaybackSpeed(double speed) {
        setSpeed(speed);
    }

    default void setActive(boolean active, boolean force) {
        setPlaying(active, force);
    }

    default void setTimeScale(double scale) {
        setSpeed(scale);
    }
}
