/*
 * Holds a columns-by-rows grid size, a flat vertex buffer sized from it, and four reusable corner
 * points set through setControlPoints. Its static helpers blend two points via
 * MathUtils.interpolate.
 */
package mesh;

import android.graphics.PointF;

import mathutil.MathUtils;

public class BezierMesh {
    public final int columns;
    public final int rows;
    public final float[] vertices;
    public final PointF topLeft;
    public final PointF topRight;
    public final PointF bottomLeft;
    public final PointF bottomRight;

    public BezierMesh(int columns, int rows) {
        this.topLeft = new PointF();
        this.topRight = new PointF();
        this.bottomLeft = new PointF();
        this.bottomRight = new PointF();
        this.columns = columns;
        this.rows = rows;
        // Two floats per grid point; the default 15 by 15 grid gives 16 * 16 * 2 = 512 floats.
        this.vertices = new float[(columns + 1) * (rows + 1) * 2];
    }

    /**
     * Writes the result back into the first point instead of allocating.
     */
    public static void lerpInto(PointF pointF, PointF pointF2, float f) {
        pointF.x = MathUtils.interpolate(pointF2.x, pointF.x, f, pointF.x);
        pointF.y = MathUtils.interpolate(pointF2.y, pointF.y, f, pointF.y);
    }

    /**
     * Same blend as lerpInto, but into a new PointF, leaving both inputs unchanged.
     */
    public static PointF lerp(PointF pointF, PointF pointF2, float f) {
        float f2 = pointF.x;
        return new PointF(MathUtils.interpolate(pointF2.x, f2, f, f2), MathUtils.interpolate(pointF2.y, pointF.y, f, pointF.y));
    }

    public BezierMesh() {
        this(15, 15);
    }

    /**
     * Copies coordinates, so the corner objects, and any arrays sharing them, stay the same
     * instances.
     */
    public final synchronized void setControlPoints(PointF pointF, PointF pointF2, PointF pointF3, PointF pointF4) {
        this.topLeft.set(pointF.x, pointF.y);
        this.topRight.set(pointF2.x, pointF2.y);
        this.bottomLeft.set(pointF3.x, pointF3.y);
        this.bottomRight.set(pointF4.x, pointF4.y);
    }
}
