package com.dralatro.maker.publik.model;

import android.graphics.PointF;

import java.util.List;

/** One frame of a caption animation: progress in the segment, the corner points, angle and scale. */
public class IFrameParam {
    private final float progress;
    private final List<PointF> list;
    private final float angle;
    private final float scale;

    public IFrameParam(float progress, List<PointF> list, float angle, float scale) {
        this.progress = progress;
        this.list = list;
        this.angle = angle;
        this.scale = scale;
    }

    public float getProgress() {
        return progress;
    }

    public List<PointF> getList() {
        return list;
    }

    public float getAngle() {
        return angle;
    }

    public float getScale() {
        return scale;
    }
}
