/*
 * Geometry and text helpers on integer points: the crossing of two lines, a text size found by
 * laying the text out at falling sizes until it fits a box, and rotation of a point about a
 * center.
 */
package app.media4;

import android.graphics.Point;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class GeometryUtils {
    /**
     * Finds where line ab meets line cd and returns the point on cd at fraction d1/d2 from c; the
     * int casts truncate each coordinate toward zero.
     */
    public static Point intersect(Point a, Point b, Point c, Point d) {
        Point point = new Point(0, 0);
        double d1 = (a.x - c.x) * (b.y - a.y) - (a.y - c.y) * (b.x - a.x);
        double d2 = (b.y - a.y) * (d.x - c.x) - (b.x - a.x) * (d.y - c.y);
        point.x = (int) ((d.x - c.x) * d1 / d2 + c.x);
        point.y = (int) ((d.y - c.y) * d1 / d2 + c.y);
        return point;
    }

    // Steps the size down until the layout fits the height, then applies one step smaller
    public static void fitTextSize(int width, int height, CharSequence text, TextPaint tp, Layout.Alignment alignment) {
        // Sizes tried are 125, 123 and so on down to 5. If none fits, the loop stops at 3 and the
        // size set is 1; if 121 is the first to fit, 119 is set.
        int i = 125;
        for (; i > 3; i -= 2) {
            tp.setTextSize(i);
            StaticLayout staticLayout = new StaticLayout(text, tp, width, alignment, 1.0f, 0.0f, false);
            if (staticLayout.getHeight() <= height) {
                break;
            }
        }
        tp.setTextSize(i - 2);
    }

    // Rotates p around center by angle degrees; p itself is shifted relative to center
    public static Point rotatePoint(Point center, Point p, float angle) {
        p.x -= center.x;
        p.y -= center.y;
        Point result = new Point();
        double radiu = Math.sqrt(p.x * p.x + p.y * p.y);
        double degree;
        double newdegree;
        // A point equal to the center returns the center object itself, not a new Point.
        if (p.x == 0 && p.y == 0) return center;
        // Each branch takes asin within its quadrant and adds that quadrant's offset, so degree is
        // measured from the positive x axis over a full turn.
        if (p.x >= 0 && p.y >= 0) {
            degree = Math.asin(p.y / radiu);
        } else if (p.x <= 0 && p.y >= 0) {
            degree = Math.asin(Math.abs(p.x) / radiu) + Math.PI / 2;
        } else if (p.x <= 0 && p.y <= 0) {
            degree = Math.asin(Math.abs(p.y) / radiu) + Math.PI;
        } else if (p.x >= 0 && p.y <= 0) {
            degree = Math.asin(p.x / radiu) + 4.71238898038469;
        } else {
            degree = 0;
        }
        // Example: center (0,0), p (0,5) and angle 90 give degree 90 + 90 = 180, so the result
        // rounds to (-5,0).
        newdegree = degree * 180 / Math.PI + (double) (angle);
        double pi = Math.PI;
        double radian = newdegree * pi / 180;
        result.x = (int) Math.round((radiu * Math.cos(radian)));
        result.y = (int) Math.round((radiu * Math.sin(radian)));
        result.x += center.x;
        result.y += center.y;
        return result;
    }
}
