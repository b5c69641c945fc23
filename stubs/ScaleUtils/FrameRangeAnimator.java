package ScaleUtils;

import app.animation.Composition;

/**
 * Stand-in for the frame animator of the native engine's AE-template renderer (its Lottie-based
 * drawable). It keeps the current frame within the composition's frame range; nothing is drawn.
 */
public class FrameRangeAnimator {
    public Composition composition;
    public float minFrame = Integer.MIN_VALUE;
    public float maxFrame = Integer.MAX_VALUE;
    public float frame;

    public void setFrameRange(int min, int max) {
        minFrame = min;
        maxFrame = max;
        setFrame(frame);
    }

    public void setFrame(float frame) {
        this.frame = Math.max(minFrame, Math.min(maxFrame, frame));
    }

    /**
     * Where the current frame lies within the range, from 0 to 1.
     */
    public float getAnimatedFraction() {
        float span = maxFrame - minFrame;
        return span > 0 ? (frame - minFrame) / span : 0;
    }
}
