/*
 * Mutable pair of start and end frames, held as floats so fractional frames are possible. Each
 * setter replaces one end on its own, with no check on their order.
 */
package com.core.models;

public class AETextFocusTimeLine {
    private float startFrame;
    private float endFrame;

    public AETextFocusTimeLine(float startFrame, float endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public float getEndFrame() {
        return endFrame;
    }

    public float getStartFrame() {
        return startFrame;
    }

    public void setEndFrame(float endFrame) {
        this.endFrame = endFrame;
    }

    public void setStartFrame(float startFrame) {
        this.startFrame = startFrame;
    }
}
