/*
 * Callback contract for anything that paints itself onto an Android Canvas.
 */
package app.render;

import android.graphics.Canvas;

public interface CanvasDrawer {
    void draw(Canvas canvas);
}
