package com.dralatro.maker.publik.model;

import android.graphics.RectF;

/**
 * One segment of a caption's preview animation: from lineFrom to lineTo (ms) the caption's box
 * moves from one rectangle to another while its angle and scale go from one value to the other.
 * The current values are interpolated linearly by the fraction of the segment that has passed.
 */
public class IAnim {
    private int lineFrom;
    private int lineTo;
    private int angleFrom;
    private int angleTo;
    private float scaleFrom = 1f;
    private float scaleTo = 1f;
    private final RectF rectFrom = new RectF();
    private final RectF rectTo = new RectF();

    public IAnim() {
    }

    public void setTimelineRange(int from, int to) {
        lineFrom = from;
        lineTo = to;
    }

    public int getLineFrom() {
        return lineFrom;
    }

    public int getLineTo() {
        return lineTo;
    }

    public int getDuration() {
        return lineTo - lineFrom;
    }

    public void setShowAngle(int from, int to) {
        angleFrom = from;
        angleTo = to;
    }

    public void setScale(float from, float to) {
        scaleFrom = from;
        scaleTo = to;
    }

    public void setShowRectangle(RectF from, RectF to) {
        rectFrom.set(from);
        rectTo.set(to);
    }

    public RectF getCurrentRect(float fraction) {
        return new RectF(lerp(rectFrom.left, rectTo.left, fraction), lerp(rectFrom.top, rectTo.top, fraction),
                lerp(rectFrom.right, rectTo.right, fraction), lerp(rectFrom.bottom, rectTo.bottom, fraction));
    }

    public float getCurrentAngle(float fraction) {
        return lerp(angleFrom, angleTo, fraction);
    }

    public float getScale(float fraction) {
        return lerp(scaleFrom, scaleTo, fraction);
    }

    private static float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }
}
