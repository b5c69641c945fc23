package com.dralatro.maker.publik.utils;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.core.models.AnimationObject;

/** Helpers for a clip's animation key frames. */
public class MediaAnimHandler {

    private MediaAnimHandler() {
    }

    /**
     * Moves key frame index (corners as fractions of width x height) by offsetX, offsetY pixels,
     * turns it by diffAngle and scales it by scale about its centre, writes the corners back and
     * returns its new angle (srcAngle + diffAngle).
     */
    public static float fixAnimPointFs(int index, AnimationObject frame, int offsetX, int offsetY, int width,
                                       int height, float diffAngle, float srcAngle, float scale) {
        float[] pts = {
                frame.getLt().x * width + offsetX, frame.getLt().y * height + offsetY,
                frame.getRt().x * width + offsetX, frame.getRt().y * height + offsetY,
                frame.getLb().x * width + offsetX, frame.getLb().y * height + offsetY,
                frame.getRb().x * width + offsetX, frame.getRb().y * height + offsetY,
        };
        float cx = (pts[0] + pts[6]) / 2;
        float cy = (pts[1] + pts[7]) / 2;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale, cx, cy);
        matrix.postRotate(diffAngle, cx, cy);
        matrix.mapPoints(pts);
        frame.setShowPointFs(new PointF(pts[0] / width, pts[1] / height), new PointF(pts[2] / width, pts[3] / height),
                new PointF(pts[4] / width, pts[5] / height), new PointF(pts[6] / width, pts[7] / height));
        return srcAngle + diffAngle;
    }
}
