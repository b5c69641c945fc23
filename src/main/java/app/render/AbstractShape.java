package app.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.ui.ShapeOwner;

/**
 * Base of RoundRectPainter: the bounds and paint a subclass draws its rounded rectangle with, for
 * the owner it is made for.
 */
public abstract class AbstractShape {
    public final ShapeOwner owner;
    public final RectF rect = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AbstractShape(ShapeOwner owner) {
        this.owner = owner;
    }

    public abstract void drawRoundRect(Canvas canvas, float rx, float ry);
}
