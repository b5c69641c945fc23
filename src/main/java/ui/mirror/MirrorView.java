/*
 * An image view that mirrors its drawing vertically, horizontally or both. Each flip setter
 * changes the flags and calls updateMatrix, which rebuilds the matrix from them and invalidates.
 * onDraw then applies that matrix before the superclass draws. A matrix passed to setMatrix1 is
 * used until the next flip change rebuilds the matrix from the flags.
 */
package ui.mirror;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import flip.FlipListener;
import widget.BaseImageView;

public class MirrorView extends BaseImageView implements FlipListener {

    public Matrix matrix = new Matrix();

    public boolean flipVertical;

    public boolean flipHorizontal;


    public MirrorView(Context context) {
        super(context);
    }

    public MirrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setMatrix1(Matrix matrix){
        this.matrix = matrix;
    }

    public final Matrix getMatrix1(){
        return matrix;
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
        // Starting from a new identity each time keeps repeated toggles from piling up; with both
        // flags off, drawing is left as is.
        matrix = new Matrix();
        if (flipVertical) {
            // The pivot is the view centre, so for a 200×100 view the pivot is (100,50) and y=0
            // maps to y=100. With both flips on, the result is a half turn about the centre.
            matrix.postScale(1.0f, -1.0f, (float)getWidth() / 2, (float)getHeight() / 2);
        }

        if (flipHorizontal) {
            matrix.postScale(-1.0f, 1.0f, (float)getWidth() / 2, (float)getHeight() / 2);
        }
        invalidate();
    }
    @Override
    public final void onDraw(Canvas canvas) {
        // Concatenating before super.onDraw sends all of the superclass's drawing through the
        // mirror.
        canvas.concat(matrix);
        try {
            super.onDraw(canvas);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
