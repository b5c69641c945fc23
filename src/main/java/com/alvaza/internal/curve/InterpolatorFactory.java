/*
 * Wraps Android's PathInterpolator to build a cubic Bézier easing curve from (0,0) to (1,1), with
 * control points (p0, p1) and (p2, p3).
 */
package com.alvaza.internal.curve;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * 插值器
 */
class InterpolatorFactory {
    public InterpolatorFactory() {}

    /**
     * 根据两个控制点创建三次贝塞尔插值器
     *
     * @return 返回插值器
     */
    public static Interpolator create(float p0, float p1, float p2, float p3) {
        return new PathInterpolator(p0, p1, p2, p3);
    }
}
