/*
 * Handle for an AE fragment added to the recorder, with Parameters carrying the fragment's start
 * and end time on the timeline.
 */
package com.alvaza.recorder.api;

import com.core.models.AEFragmentInfo;

public interface RecorderAEFragmentCtrl extends RecorderResourceCtrlBase {

    /**
     * A no-arg instance starts at 0 with an infinite end, while the one-argument constructor
     * stores NaN as the end. setTimeLine accepts any pair without checking that start precedes
     * end.
     */
    public static class Parameters extends AEFragmentInfo.FlexibleTimeParam {
        private float endTime = Float.POSITIVE_INFINITY;
        private float startTime;

        public Parameters() {
        }

        public Parameters(float startTime, float endTime) {
            setTimeLine(startTime, endTime);
        }

        public Parameters(float startTime) {
            setTimeLine(startTime, Float.NaN);
        }

        public float getEndTime() {
            return this.endTime;
        }

        public float getStartTime() {
            return this.startTime;
        }

        public Parameters setTimeLine(float startTime, float endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
            return this;
        }
    }

    AEFragmentInfo getAEFragmentInfo();

    Parameters getParameters();

    void setTimeLine(float f, float f2);
}
