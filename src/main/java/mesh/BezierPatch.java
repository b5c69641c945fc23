/*
 * Adds eight handle points and two four-point curves whose ends are the mesh's own corner objects
 * and whose middles are handles 5 to 8. evaluateCurve returns a new point on such a curve at a
 * given parameter.
 */
package mesh;

import android.graphics.PointF;

public class BezierPatch extends BezierMesh {
    public final PointF[] columnA;
    public final PointF[] columnB;
    public final PointF handle1;
    public final PointF handle2;
    public final PointF handle3;
    public final PointF handle4;
    public final PointF handle5;
    public final PointF handle6;
    public final PointF handle7;
    public final PointF handle8;

    public BezierPatch(int columns, int rows) {
        super(columns, rows);
        this.handle1 = new PointF();
        this.handle2 = new PointF();
        this.handle3 = new PointF();
        this.handle4 = new PointF();
        this.handle5 = new PointF();
        this.handle6 = new PointF();
        this.handle7 = new PointF();
        this.handle8 = new PointF();
        // Holding the corner objects themselves, not copies, means setControlPoints also moves
        // these curve ends.
        this.columnA = new PointF[]{this.topLeft, this.handle5, this.handle6, this.bottomLeft};
        this.columnB = new PointF[]{this.topRight, this.handle7, this.handle8, this.bottomRight};
    }

    // Cubic Bezier point at t via de Casteljau's algorithm.
    public static PointF evaluateCurve(PointF[] pointFArr, float t) {
        // Only the first four entries are read; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        PointF point1 = pointFArr[0];
        PointF point2 = pointFArr[1];
        PointF point3 = pointFArr[2];
        PointF point4 = pointFArr[3];

        PointF lerp1 = BezierMesh.lerp(point1, point2, t);
        PointF lerp2 = BezierMesh.lerp(point2, point3, t);
        PointF lerp3 = BezierMesh.lerp(point3, point4, t);

        // Order matters: lerp1 must blend with lerp2 before lerp2 is overwritten by the next step.
        // The caller's points stay untouched because only the fresh points made by lerp are
        // mutated.
        BezierMesh.lerpInto(lerp1, lerp2, t);
        BezierMesh.lerpInto(lerp2, lerp3, t);
        BezierMesh.lerpInto(lerp1, lerp2, t);
        return lerp1;
    }

    public BezierPatch() {
        this(15, 15);
    }
}
