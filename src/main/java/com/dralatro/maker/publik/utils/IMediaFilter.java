package com.dralatro.maker.publik.utils;

/**
 * Applies a toning panel's settings to a media while its slider moves and when it is let go.
 */
public interface IMediaFilter {
    /** The settings the panel edits. */
    IMediaParamImp getFilterConfig();

    void onProgressChanged(float value);

    void onStartTrackingTouch(int index, float value);

    void onStopTrackingTouch();
}
