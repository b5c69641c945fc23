package com.alvaza.recorder.api;

/** Set on the recorder to hear about its camera preview; the recorder only keeps it. */
public interface IRecorderPreivewCallBack {
}
