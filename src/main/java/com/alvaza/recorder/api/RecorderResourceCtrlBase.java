package com.alvaza.recorder.api;

/** A resource added to the recorder (fragment, filter, media, blend effect): it can be shown or hidden. */
public interface RecorderResourceCtrlBase {
    boolean isVisibility();

    void setVisibility(boolean visibility);
}
