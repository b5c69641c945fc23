/*
 * Samples a path into points spaced evenly along its length, then maps an input x to a y value by
 * reading that sampled shape. The two-point constructor builds a cubic curve from (0,0) to (1,1)
 * with the given control points, and both constructors fill the shared xs and ys arrays once.
 * getInterpolation clamps its input to [0,1], binary-searches xs for the neighbouring pair and
 * interpolates between their y values.
 */
package com.alvaza.internal.curve;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

import mathutil.MathUtils;

class PathCurveInterpolator implements Interpolator {

    /**
     * Arc-length step between samples; a straight diagonal of length about 1.414 gives about 708
     * points.
     */
    private static final float PRECISION = 0.002f;

    private final float[] xs;
    private final float[] ys;

    public PathCurveInterpolator(float x1, float y1, float x2, float y2) {
        this(createPath(x1, y1, x2, y2));
    }

    public PathCurveInterpolator(Path path) {
        PathMeasure pathMeasure = new PathMeasure(path, false);

        float pathLength = pathMeasure.getLength();
        int numPoints = (int) (pathLength / PRECISION) + 1;

        xs = new float[numPoints];
        ys = new float[numPoints];

        // 计算Path上平均分布的点的XY坐标
        float[] position = new float[2];
        for (int i = 0; i < numPoints; ++i) {
            // Dividing by numPoints - 1 places the first sample at distance 0 and the last exactly
            // at pathLength.
            float distance = (i * pathLength) / (numPoints - 1);
            pathMeasure.getPosTan(distance, position, null);
            xs[i] = position[0];
            ys[i] = position[1];
        }
    }

    private static Path createPath(float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(0, 0);
        path.cubicTo(x1, y1, x2, y2, 1, 1);
        return path;
    }

    @Override
    public float getInterpolation(float x) {
        if (x <= 0) {
            return 0;
        }
        if (x >= 1) {
            return 1;
        }

        // 二分法查找最接近输入值的点，然后使用线性插值计算对应的输出值
        int startIndex = 0;
        int endIndex = xs.length - 1;
        // The search relies on xs never decreasing along the path, and it ends with startIndex and
        // endIndex adjacent, bracketing x.
        while (endIndex - startIndex > 1) {
            int index = (startIndex + endIndex) / 2;
            if (x < xs[index]) {
                endIndex = index;
            } else {
                startIndex = index;
            }
        }
        float xRange = xs[endIndex] - xs[startIndex];
        // Two samples with the same x would make the fraction below divide by zero, so the start y
        // is returned directly.
        if (xRange == 0) {
            return ys[startIndex];
        }
        float startY = ys[startIndex];
        // The third argument is x's fraction across the segment: x halfway between the two samples
        // gives 0.5.
        return MathUtils.interpolate(ys[endIndex], startY, (x - xs[startIndex]) / xRange, startY);
    }
}
