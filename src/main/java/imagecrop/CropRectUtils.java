package imagecrop;

import android.graphics.RectF;

/**
 * Point and rectangle helpers of the crop box (RotatedCropBox): corners are x,y pairs in the order
 * top-left, top-right, bottom-right, bottom-left.
 */
public final class CropRectUtils {

    private CropRectUtils() {
    }

    /** The four corners of r as eight floats. */
    public static float[] toCorners(RectF r) {
        return new float[]{r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
    }

    /** Whether (x, y) lies in r, edges included. */
    public static boolean containsPoint(RectF r, float x, float y) {
        return x >= r.left && x <= r.right && y >= r.top && y <= r.bottom;
    }

    /**
     * The side of the polygon (corners as x,y pairs) nearest to point, as {x1, y1, x2, y2}.
     */
    public static float[] closestPoint(float[] point, float[] corners) {
        int n = corners.length;
        float[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < n; i += 2) {
            float x1 = corners[i];
            float y1 = corners[i + 1];
            float x2 = corners[(i + 2) % n];
            float y2 = corners[(i + 3) % n];
            double distance = segmentDistance(point[0], point[1], x1, y1, x2, y2);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new float[]{x1, y1, x2, y2};
            }
        }
        return best;
    }

    /** Moves each x,y pair of points into r, in place. */
    public static void clampToRect(RectF r, float[] points) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = Math.max(r.left, Math.min(points[i], r.right));
            points[i + 1] = Math.max(r.top, Math.min(points[i + 1], r.bottom));
        }
    }

    private static double segmentDistance(float px, float py, float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float lengthSquared = dx * dx + dy * dy;
        float t = lengthSquared == 0 ? 0 : ((px - x1) * dx + (py - y1) * dy) / lengthSquared;
        t = Math.max(0, Math.min(1, t));
        return Math.hypot(px - (x1 + t * dx), py - (y1 + t * dy));
    }
}
