/*
 * Static float helpers: linear interpolation between two values, and the largest of four distances
 * built from the given coordinates.
 */
package app.geometry;

public final class Geometry {

    // Prevent constructing utility class
    private Geometry() {}

    public static float lerp(float from, float to, float ratio) {
        // Ratio 0 yields from and 1 yields to; lerp(2, 6, 0.25) = 0.25*6 + 0.75*2 = 3.
        return ratio * to + (1 - ratio) * from;
    }

    public static float maxEdgeLength(float left, float top, float right, float bottom) {
        float topLeftToTopRight = (float) Math.hypot(0 - left, 0 - top);
        float topLeftToBottomRight = (float) Math.hypot(right - left, 0 - top);
        float bottomLeftToBottomRight = (float) Math.hypot(right - left, bottom - top);
        float bottomLeftToTopLeft = (float) Math.hypot(0 - left, bottom - top);

        // Comparisons are strict, so on a tie the later candidate wins; for 0, 0, 3, 4 the four
        // values are 0, 3, 5 and 4, and 5 is returned.
        if (topLeftToTopRight > topLeftToBottomRight
                && topLeftToTopRight > bottomLeftToBottomRight
                && topLeftToTopRight > bottomLeftToTopLeft) {

            return topLeftToTopRight;
        }

        if (topLeftToBottomRight > bottomLeftToBottomRight
                && topLeftToBottomRight > bottomLeftToTopLeft) {

            return topLeftToBottomRight;

        }

        if (bottomLeftToBottomRight > bottomLeftToTopLeft) {
            return bottomLeftToBottomRight;
        }

        return bottomLeftToTopLeft;
    }

}
