/*
 * A gesture-enabled image view with the same flip handling plus tinting. The flip setters update
 * the flags and call updateMatrix, which rebuilds the mirror matrix about the current view centre
 * and invalidates. onDraw concatenates that matrix before the gesture view draws, so the mirror
 * applies on top of the gesture library's own drawing. A matrix set through setMatrix1 stays in
 * use until the next flip change. setTint maps a zero colour to clearing the filter and any other
 * colour to a colour filter with the given blend mode.
 */
package ui.mirror;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import flip.FlipListener;
import tint.TintableImageView;
import android.graphics.PorterDuff;
import com.alexvasilkov.gestures.views.GestureImageView;

public final class MirrorViewCompat extends GestureImageView implements FlipListener, TintableImageView {

    /**
     * Rebuilt by updateMatrix from the two flags; it stays the identity until a flip is applied.
     */
    public Matrix matrix = new Matrix();

    public boolean flipVertical;

    public boolean flipHorizontal;

    public final void setMatrix1(Matrix matrix){
        this.matrix = matrix;
    }

    public final Matrix getMatrix1(){
        return matrix;
    }

    public MirrorViewCompat(Context context) {
        super(context);
    }

    public MirrorViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setFlip(boolean vertical, boolean horizontal) {
        this.flipVertical = vertical;
        this.flipHorizontal = horizontal;
        updateMatrix();
    }

    @Override
    public final void toggleFlipVertical() {
        this.flipVertical = !this.flipVertical;
        updateMatrix();
    }

    @Override
    public final void toggleFlipHorizontal() {
        this.flipHorizontal = !this.flipHorizontal;
        updateMatrix();
    }

    // Mirrors the content around the view's centre for each active flip.
    public final void updateMatrix() {
        // A new identity each time, so toggling twice returns to unmirrored drawing.
        matrix = new Matrix();
        if (flipVertical) {
            matrix.postScale(1.0f, -1.0f, (float)getWidth() / 2, (float)getHeight() / 2);
        }

        if (flipHorizontal) {
            // Scaling x by -1 about the centre maps x to width minus x, so in a 300-wide view x=0
            // maps to x=300.
            matrix.postScale(-1.0f, 1.0f, (float)getWidth() / 2, (float)getHeight() / 2);
        }
        invalidate();
    }
    @Override
    public final void onDraw(Canvas canvas) {
        canvas.concat(matrix);
        // Unlike the plain mirror view, exceptions from drawing are not caught here.
        super.onDraw(canvas);
    }

    @Override
    public final void setTint(int color, PorterDuff.Mode mode) {
        // A zero colour removes any tint and ignores the mode, so setTint(0, mode) clears the tint
        // for every mode.
        if (color == 0) {
            clearColorFilter();
        } else {
            setColorFilter(color, mode);
        }
    }
}
