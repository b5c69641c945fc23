/*
 * Draws the inherited rect as a rounded rectangle with the inherited paint, with radii passed per
 * call.
 */
package app.render;

import android.graphics.Canvas;
import java.util.Objects;
import app.ui.ShapeOwner;

public final class RoundRectPainter extends AbstractShape {

    public RoundRectPainter(ShapeOwner context) {
        // Rejects a null owner before the superclass sees it.
        super(Objects.requireNonNull(context));
    }

    @Override public final void drawRoundRect(Canvas canvas, float rx, float ry) {
        canvas.drawRoundRect(
            rect, rx, ry, paint
        );
    }

}
