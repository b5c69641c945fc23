package imagecrop;

import android.graphics.RectF;

/**
 * The crop box of a crop view with its touch state: the handle being dragged (edge flags 1 left,
 * 2 top, 4 right, 8 bottom, or 16 for moving the whole box), the limits in image units and the
 * aspect ratio that a resize keeps.
 */
public final class CropFrame {
    public static final int LEFT = 1;
    public static final int TOP = 2;
    public static final int RIGHT = 4;
    public static final int BOTTOM = 8;
    public static final int MOVE = 16;

    public RotatedCropBox cropBox;
    /** The image the box stays in. */
    public final RectF boundsRect;
    public float minSide;
    public float tolerance;
    public int handle;
    /** Width over height that a resize keeps, 0 when the box is free. */
    public float aspectRatio;
    public boolean fixedAspect;

    public CropFrame(RectF imageRect, RectF cropRect, int rotation) {
        this.boundsRect = new RectF(imageRect);
        this.cropBox = new RotatedCropBox(rotation, imageRect, cropRect);
    }

    public final void setHandle(int handle) {
        this.handle = handle;
    }

    /**
     * Selects the edges of the box within tolerance of (x, y), in image units, and says whether
     * there was one.
     */
    public final boolean hitTest(float x, float y) {
        RectF r = cropBox.cropRect;
        int hit = 0;
        boolean withinY = y >= r.top - tolerance && y <= r.bottom + tolerance;
        boolean withinX = x >= r.left - tolerance && x <= r.right + tolerance;
        if (withinY) {
            if (Math.abs(x - r.left) <= tolerance) {
                hit |= LEFT;
            } else if (Math.abs(x - r.right) <= tolerance) {
                hit |= RIGHT;
            }
        }
        if (withinX) {
            if (Math.abs(y - r.top) <= tolerance) {
                hit |= TOP;
            } else if (Math.abs(y - r.bottom) <= tolerance) {
                hit |= BOTTOM;
            }
        }
        handle = hit;
        return hit != 0;
    }

    /** A copy of rect with the edges that handle names moved by dx and dy. */
    public static RectF resizeRect(RectF rect, int handle, float dx, float dy) {
        RectF r = new RectF(rect);
        if ((handle & LEFT) != 0) {
            r.left += dx;
        }
        if ((handle & TOP) != 0) {
            r.top += dy;
        }
        if ((handle & RIGHT) != 0) {
            r.right += dx;
        }
        if ((handle & BOTTOM) != 0) {
            r.bottom += dy;
        }
        return r;
    }
}
