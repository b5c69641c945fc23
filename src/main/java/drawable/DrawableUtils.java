package drawable;

/** Small layout sums for timeline drawing. */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** The right edge of a box that starts at left and is built from the given widths. */
    public static int getleft(int left, int width, int offset, int padding) {
        return left + width + offset + padding;
    }

    /** Where content of the given width starts when centered in length, past start. */
    public static int getCenterX(int length, int contentWidth, int divisor, int start) {
        return start + (length - contentWidth) / divisor;
    }
}
