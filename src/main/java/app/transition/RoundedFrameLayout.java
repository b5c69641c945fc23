/*
 * A FrameLayout that clips its background and children to a rounded rectangle and can stroke a
 * border along that rectangle. draw rebuilds the path from the current field values on every call.
 * The setters only store a value, and the view uses it at its next draw.
 */
package app.transition;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public final class RoundedFrameLayout extends FrameLayout {
    /**
     * Flags 5 combine ANTI_ALIAS_FLAG (1) and DITHER_FLAG (4), which smooths the curved corners.
     */
    public final Paint borderPaint = new Paint(5);
    public int borderColor = Color.BLACK;
    public float borderWidth;
    public float cornerRadius;

    public RoundedFrameLayout(Context context) {
        super(context);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Inset by half the stroke so the border is drawn inside the view bounds.
        float inset = this.borderWidth / 2.0f;
        // The save count lets restoreToCount undo the clip once drawing is done.
        int checkpoint = canvas.save();
        Path path = new Path();
        // A positive width strokes only the outline. Width 0 or less falls to the fill colour
        // chosen below.
        if (this.borderWidth > 0.0f) {
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setColor(this.borderColor);
            this.borderPaint.setStrokeWidth(this.borderWidth);
        } else {
            // With no border the path takes the background colour when it is a
            // ColorDrawable; otherwise the path is drawn transparent.
            Drawable drawableBackground = getBackground();
            if (drawableBackground instanceof ColorDrawable) {
                this.borderPaint.setColor(((ColorDrawable) drawableBackground).getColor());
            } else {
                this.borderPaint.setColor(Color.TRANSPARENT);
            }
        }
        // Example: a 100x50 view with borderWidth 4 gives inset 2 and the rect (2,2,98,48). A
        // 4-pixel stroke centred on that edge covers 0..4, so it stays within bounds.
        path.addRoundRect(new RectF(inset, inset, getWidth() - inset, getHeight() - inset), this.cornerRadius, this.cornerRadius, Path.Direction.CW);
        // Drawn before the clip and before super.draw, so the background and children paint over
        // it within the clipped shape.
        canvas.drawPath(path, this.borderPaint);
        // Limits super.draw to the rounded shape, which rounds the corners of the background and
        // children.
        canvas.clipPath(path);
        super.draw(canvas);
        // Removes the clip so it does not affect drawing done after this view.
        canvas.restoreToCount(checkpoint);
    }

    public final float getCornerRadius() {
        return this.cornerRadius;
    }

    public final void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public final float getBorderWidth() {
        return this.borderWidth;
    }

    public final void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public final int getBorderColor() {
        return this.borderColor;
    }

    public final void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }
}
