package ae.quarevex;

import android.graphics.Rect;

/**
 * Rectangles of a given aspect ratio inside a picture.
 */
public final class AspectRectUtils {

    private AspectRectUtils() {
    }

    /**
     * Sets out to the largest rectangle of aspect (width over height) inside a width x height
     * picture, centred, or at the top-left corner when fromOrigin is set. An aspect of 0 or less
     * gives the whole picture.
     */
    public static void computeAspectRect(float aspect, int width, int height, Rect out, boolean fromOrigin) {
        if (aspect <= 0 || width <= 0 || height <= 0) {
            out.set(0, 0, Math.max(0, width), Math.max(0, height));
            return;
        }
        int w = width;
        int h = Math.round(width / aspect);
        if (h > height) {
            h = height;
            w = Math.round(height * aspect);
        }
        int left = fromOrigin ? 0 : (width - w) / 2;
        int top = fromOrigin ? 0 : (height - h) / 2;
        out.set(left, top, left + w, top + h);
    }
}
