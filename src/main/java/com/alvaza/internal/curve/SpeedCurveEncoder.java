/*
 * Turns a list of speed points, given as fractions of a duration, into a timed speed curve and
 * writes it into parcel bytes. Points are placed on the timeline with times rounded to 10. Any
 * point less than 100 after the last kept one is dropped, and the curve is forced to start at 0
 * and end at duration. Each segment whose speed changes is filled with eased samples about 10
 * apart. The resulting playback length goes out through outDuration. Bytes are returned only when
 * isBetaSpeedCurve is false; empty input or the beta flag give null.
 */
package com.alvaza.internal.curve;

import android.view.animation.Interpolator;

import com.core.models.SpeedCurvePoint;

import util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import app.parcel.ParcelWriter;

public class SpeedCurveEncoder {

    /**
     * Position in the same units as duration; speed is the rate in effect from this position on.
     */
    private final long time;
    private final float speed;

    private SpeedCurveEncoder(long time, float speed) {
        this.time = roundToTen(time);
        this.speed = speed;
    }

    /**
     * Factors 0 and 1 keep exact times so the ends line up with 0 and duration; others are rounded
     * and capped, e.g. factor 0.3333 of 1000 gives 333, then 330.
     */
    private SpeedCurveEncoder(SpeedCurvePoint point, long duration) {
        if (point.timeFactor == 0 || point.timeFactor == 1) {
            this.time = (long) (point.timeFactor * duration);
        } else {
            this.time = Math.min(duration, roundToTen((long) (point.timeFactor * duration)));
        }
        this.speed = point.speed;
    }

    private SpeedCurveEncoder(float timeFactor, float speed, long duration) {
        this.time = (long) (timeFactor * duration);
        this.speed = speed;
    }

    /**
     * True when the given point lies at least MIN_DURATION_IN_TEN after this one.
     */
    private boolean isFarEnough(SpeedCurveEncoder point) {
        return point.time - this.time >= MIN_DURATION_IN_TEN;
    }

    /**
     * Shared easing that shapes the speed ramps built in encode.
     */
    static Interpolator interpolator = InterpolatorFactory.create(0f, 0.5f, 1f, 0.5f);

    private final static long MIN_DURATION_IN_TEN = 100;

    /**
     * Rounds to the nearest multiple of 10 with halves going up: 345 becomes 350, 344 becomes 340.
     */
    private static long roundToTen(long number) {
        return Math.round(number / 10D) * 10;
    }

    /**
     * outDuration must have at least one element; its first slot receives the computed playback
     * length.
     */
    public static byte[] encode(List<SpeedCurvePoint> speedCurve, long duration, long[] outDuration, boolean isBetaSpeedCurve) {
        if (null == speedCurve || speedCurve.size() <= 0) {
            return null;
        }

        final List<SpeedCurveEncoder> curve = new ArrayList<>();
        SpeedCurveEncoder preCurve = null;
        SpeedCurveEncoder current = null;
        for (int i = 0; i < speedCurve.size(); i++) {
            final SpeedCurvePoint p = speedCurve.get(i);
            if (null == p) {
                continue;
            }
            // A first point that starts after 0 gets a point at time 0 with its speed added ahead
            // of it, so the curve covers the start.
            if (i == 0 && p.timeFactor > 0) {
                preCurve = new SpeedCurveEncoder(0, p.speed, duration);
                curve.add(preCurve);
            }
            current = new SpeedCurveEncoder(p, duration);
            // Too-close points are skipped without moving preCurve, so spacing is always measured
            // from the last kept point.
            if (null == preCurve) {
                curve.add(current);
            } else if (preCurve.isFarEnough(current)) {
                curve.add(current);
            } else {
                continue;
            }
            preCurve = current;
        }
        // Moves the tail to duration: a last point within 100 of the end is replaced by the end
        // point, which keeps its speed.
        if (curve.size() > 0 && ListUtils.getFromEnd(1, curve).time != duration) {
            final SpeedCurveEncoder endCurve = new SpeedCurveEncoder(1, ListUtils.getFromEnd(1, curve).speed, duration);
            if (ListUtils.getFromEnd(1, curve).isFarEnough(endCurve)) {
                /* do nothing */
            } else {
                final int index = curve.size() - 1;
                curve.remove(index);
            }
            curve.add(endCurve);
        }
        final List<SpeedCurveEncoder> tempCurve = new ArrayList<>();
        SpeedCurveEncoder startPoint = null;
        // Equal-speed segments keep only their start. Others get count samples, e.g. times 0 and
        // 100 give count 9 at times 0, 11, 22 and so on. The segment's end is added as the next
        // segment's start.
        for (int i = 0; i < curve.size() - 1; i++) {
            startPoint = curve.get(i);
            final SpeedCurveEncoder endPoint = curve.get(i + 1);
            if (startPoint.speed == endPoint.speed) {
                tempCurve.add(curve.get(i));
                continue;
            }
            final long count = (endPoint.time - startPoint.time) / 10 - 1;
            final float deltaY = endPoint.speed - startPoint.speed;
            for (int j = 0; j < count; j++) {
                final float offsetX = (float) j / count;
                final float x = interpolator.getInterpolation(offsetX);
                final long newT = startPoint.time + (j * (endPoint.time - startPoint.time) / count);
                tempCurve.add(new SpeedCurveEncoder(newT, startPoint.speed + deltaY * x));
            }
        }
        // The loop adds only segment starts, so the final point at duration is appended here with
        // the last speed.
        if (startPoint != null && startPoint.time != duration) {
            tempCurve.add(new SpeedCurveEncoder(duration, curve.get(curve.size() - 1).speed));
        }
        // Sums each interval divided by the speed at its start: 1000 units at speed 2 add 500.
        outDuration[0] = 0;
        for (int i = 0; i < tempCurve.size(); i++) {
            if (i != 0) {
                outDuration[0] = (long) (outDuration[0] + (tempCurve.get(i).time - tempCurve.get(i - 1).time) / (tempCurve.get(i - 1).speed));
            }
        }
        // Layout is an int count followed by, for each point, time / 1000 and speed as floats.
        if (!isBetaSpeedCurve) {
            ParcelWriter writer = ParcelWriter.create();
            try {
                writer.writeInt(tempCurve.size());
                for (SpeedCurveEncoder point : tempCurve) {
                    writer.writeFloat((float) point.time / 1000f);
                    writer.writeFloat(point.speed);
                }
                return writer.parcel.marshall();
            } finally {
                writer.release();
            }
        }
        return null;
    }

}
