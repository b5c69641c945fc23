/*
 * Holds mutable display settings for a view, including selection, clipping, elevation, alpha,
 * margin, bounds, corner radii, color, size, gravity and visibility, set through public fields.
 */
package app.ui.style2;

import android.content.res.Resources;

import app.ui.state.DrawState;

public class ViewStyle {

    public int selectedIndex = -1;
    public boolean clipped = false;
    public int elevation = 0;
    public float alpha = 0.85f;
    public final DrawState drawState = new DrawState();
    // 20dp converted to pixels, rounded
    public int marginPx = (int) (20.0F * Resources.getSystem().getDisplayMetrics().density
            + 0.5F);
    /**
     * minX and minY both default to -1000.
     */
    public int minX = -1000;
    public int minY = -1000;
    public final float[] cornerRadii = new float[8];
    public int backgroundColor;
    public int width;
    public int gravity;
    public int height;
    public boolean visible;
}
