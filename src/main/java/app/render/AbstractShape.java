package app.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.ui.BaseFragment2;

/**
 * Base of RoundRectPainter: the bounds and paint a subclass draws its rounded rectangle with, for
 * the owner it is made for.
 */
public abstract class AbstractShape {
    public final BaseFragment2 owner;
    public final RectF rect = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AbstractShape(BaseFragment2 owner) {
        this.owner = owner;
    }

    public abstract void drawRoundRect(Canvas canvas, float rx, float ry);
}
