/*
 * Draws a bitmap through a matrix that maps it onto a rectangle of the view, and on touch maps the
 * finger back through the inverse matrix to a bitmap pixel. setOriginalDrawable must run first,
 * because it sets the bitmap and both matrices and clears the last pick. Touches inside the bitmap
 * move a ring that shows the picked colour, and only the lifting finger reports that colour to the
 * listener.
 */
package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a frame of the media where it stands in the preview (its show rect, turned by its angle)
 * and lets the user touch a point of it; the colour under the finger goes to the
 * {@link ColorListener}.
 */
public class ColorpickerView extends View {

    public interface ColorListener {
        void onColorSelected(int color);
    }

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private Bitmap bitmap;
    private ColorListener listener;
    /**
     * -1 means no point has been picked for the current bitmap, and onDraw then draws no ring.
     */
    private float pickX = -1;
    private float pickY = -1;
    private int pickedColor = Color.TRANSPARENT;

    public ColorpickerView(Context context) {
        this(context, null);
    }

    public ColorpickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setListener(ColorListener listener) {
        this.listener = listener;
    }

    /**
     * The frame to pick from, placed at showRect (0..1 of a width x height preview, the whole
     * preview when null) and turned by angle degrees.
     */
    public void setOriginalDrawable(Bitmap bitmap, int angle, RectF showRect, int width, int height) {
        this.bitmap = bitmap;
        pickX = -1;
        pickY = -1;
        matrix.reset();
        if (bitmap != null && width > 0 && height > 0) {
            // An empty or null showRect means the whole preview.
            RectF show = showRect == null || showRect.isEmpty() ? new RectF(0, 0, 1, 1) : showRect;
            RectF dst = new RectF(show.left * width, show.top * height, show.right * width, show.bottom * height);
            // An odd number of quarter turns swaps the bitmap's sides, so bw and bh are its size
            // after turning. Example: a 200x100 bitmap at 90 degrees into a 400x800 rect gives bw
            // 100, bh 200 and a scale of 4 both ways.
            boolean quarter = (angle / 90) % 2 != 0;
            float bw = quarter ? bitmap.getHeight() : bitmap.getWidth();
            float bh = quarter ? bitmap.getWidth() : bitmap.getHeight();
            // The order matters: the bitmap is centred on the origin, turned there, stretched to
            // dst and only then moved to dst's centre, so turning never shifts it.
            matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
            matrix.postRotate(angle);
            matrix.postScale(dst.width() / bw, dst.height() / bh);
            matrix.postTranslate(dst.centerX(), dst.centerY());
            matrix.invert(inverse);
        }
        invalidate();
    }

    /** Drops the frame. */
    public void recycler() {
        // The bitmap given to setOriginalDrawable is recycled here, so its owner must not draw it
        // afterwards.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (pickX >= 0) {
            float radius = 14 * getResources().getDisplayMetrics().density;
            ringPaint.setColor(Color.WHITE);
            canvas.drawCircle(pickX, pickY, radius, ringPaint);
            ringPaint.setColor(pickedColor);
            canvas.drawCircle(pickX, pickY, radius - ringPaint.getStrokeWidth(), ringPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            float[] point = {event.getX(), event.getY()};
            // View coordinates are mapped back to bitmap pixels; points outside the bitmap leave
            // the last pick as it was.
            inverse.mapPoints(point);
            int x = (int) point[0];
            int y = (int) point[1];
            if (x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight()) {
                pickX = event.getX();
                pickY = event.getY();
                pickedColor = bitmap.getPixel(x, y);
                invalidate();
                // Down and move only update the ring; the listener hears a colour once, when the
                // finger lifts inside the bitmap.
                if (action == MotionEvent.ACTION_UP && listener != null) {
                    listener.onColorSelected(pickedColor);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
