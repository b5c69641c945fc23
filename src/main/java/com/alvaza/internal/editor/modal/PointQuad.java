/*
 * Holds four corner points in the order top-left, top-right, bottom-left, bottom-right and turns
 * each into a 64-bit key built from its coordinates.
 */
package com.alvaza.internal.editor.modal;

import android.graphics.PointF;

/**
 * 四边形[顶点][v1,v2,v3,v4]
 */
public class PointQuad {
    private PointF topLeft;
    private PointF topRight;
    private PointF bottomLeft;
    private PointF bottomRight;

    public PointQuad(PointF p1, PointF p2, PointF p3, PointF p4) {
        this.topLeft = p1;
        this.topRight = p2;
        this.bottomLeft = p3;
        this.bottomRight = p4;
    }

    /**
     * Scales each coordinate by 100000, truncates it and keeps 30 bits of its magnitude, with bit
     * 30 marking a negative value; x fills the low 32 bits and y the high 32. For (0.5, -0.25), x
     * is 50000 and y is 25000 | 1 << 30 = 1073766824. A failure such as a null point gives 0.
     */
    private long toKey(PointF p) {
        int size = 30;
        long x, y;
        float scale = 100000;
        try {
            int tmp = (int) (p.x * scale);
            if (tmp < 0) {
                x = (Math.abs(tmp) & (1 << size) - 1) | (1 << (size));
            } else {
                x = tmp & ((1 << size) - 1);
            }
            tmp = (int) (p.y * scale);
            if (tmp < 0) {
                y = (Math.abs(tmp) & (1 << size) - 1) | (1 << (size));
            } else {
                y = tmp & ((1 << size) - 1);
            }
        } catch (Exception e) {
            return 0;
        }
        return (x & 0xffffffffL) | ((y & 0xffffffffL) << 32);
    }

    public long getTopLeftKey() {
        return toKey(topLeft);
    }

    public long getTopRightKey() {
        return toKey(topRight);
    }

    public long getBottomLeftKey() {
        return toKey(bottomLeft);
    }

    public long getBottomRightKey() {
        return toKey(bottomRight);
    }

    public long getTopLeft() {
        return getTopLeftKey();
    }

    public long getTopRight() {
        return getTopRightKey();
    }

    public long getBottomRight() {
        return getBottomRightKey();
    }
}
