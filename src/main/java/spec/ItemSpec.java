package spec;

import android.view.View;

/**
 * An element's size as the poster template gives it, in the template's canvas units, and the
 * editor frame it is shown in: width and height are that size in the frame's pixels. A canvas
 * size of -1 means the size is already in pixels.
 */
public final class ItemSpec {
    public final float width;
    public final float height;
    public final float canvasWidth;
    public final float canvasHeight;
    public final View parent;

    public ItemSpec(float width, float height, float canvasWidth, float canvasHeight, View parent) {
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.parent = parent;
        this.width = canvasWidth > 0 ? width * parent.getWidth() / canvasWidth : width;
        this.height = canvasHeight > 0 ? height * parent.getHeight() / canvasHeight : height;
    }
}
