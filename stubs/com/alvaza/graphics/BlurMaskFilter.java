package com.alvaza.graphics;

/**
 * Stand-in for the video engine's blur mask filter (the engine's native renderer is not served):
 * it keeps the blur the app's effects ask for.
 */
public class BlurMaskFilter extends MaskFilter {
    public enum Blur {
        NORMAL, SOLID, OUTER, INNER
    }

    public final float radius;
    public final Blur style;
    /** The direction of a motion blur, in degrees. */
    public final int angle;
    /** A radial blur: its centre as fractions of the frame, and whether it blurs inwards. */
    public final boolean reversed;
    public final float centerX;
    public final float centerY;

    public BlurMaskFilter(float radius, Blur style) {
        this(radius, style, 0, false, 0.5f, 0.5f);
    }

    public BlurMaskFilter(float radius, int angle) {
        this(radius, Blur.NORMAL, angle, false, 0.5f, 0.5f);
    }

    public BlurMaskFilter(float radius, boolean reversed, float centerX, float centerY) {
        this(radius, Blur.NORMAL, 0, reversed, centerX, centerY);
    }

    private BlurMaskFilter(float radius, Blur style, int angle, boolean reversed, float centerX, float centerY) {
        this.radius = radius;
        this.style = style;
        this.angle = angle;
        this.reversed = reversed;
        this.centerX = centerX;
        this.centerY = centerY;
    }
}
