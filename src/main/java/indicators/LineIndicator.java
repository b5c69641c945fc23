/*
 * Draws a rounded bar along the bottom edge of the view. Each setter stores one value (size,
 * radius, mode or colour) and invalidates the view where it redraws, so onDraw works out the bar's
 * size and place again on every frame from the current values.
 */
package indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * The selection line under a {@link indicator.ScrollIndicator}'s tab: a rounded bar of the given
 * height and width (mode 2), or as wide as the view (other modes), drawn at its bottom.
 */
public class LineIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int mode;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private Interpolator startInterpolator;
    private Interpolator endInterpolator;

    public LineIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setStartInterpolator(Interpolator interpolator) {
        this.startInterpolator = interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        this.endInterpolator = interpolator;
    }

    /** The line's colour (the first one given). */
    public void setColors(Integer... colors) {
        // An empty call keeps the current colour, and only the first colour given is used.
        if (colors.length > 0) {
            paint.setColor(colors[0]);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Mode 2 caps lineWidth at the view width so the bar can't overflow: with a view 100 wide,
        // lineWidth 40 gives 40 and lineWidth 150 gives 100. Any other mode spans the whole view.
        float width = mode == 2 ? Math.min(lineWidth, getWidth()) : getWidth();
        // Centres the bar: a view 100 wide with a bar 40 wide gives left 30 and right 70.
        float left = (getWidth() - width) / 2f;
        // The bar sits lineHeight tall on the bottom edge, and the one rect is reused on each
        // draw.
        rect.set(left, getHeight() - lineHeight, left + width, getHeight());
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
