package com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar;

/** Receives the changes of a RangeSeekBar: the values while dragging, and touch start and end. */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
