package imagecrop;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Drawing steps of the crop views: the image-to-view matrix, the shade outside the box, the grid
 * of thirds and the corner handles.
 */
public final class CropDrawUtils {
    private static final Paint GRID_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        GRID_PAINT.setStyle(Paint.Style.STROKE);
        GRID_PAINT.setStrokeWidth(1f);
        GRID_PAINT.setColor(0x99FFFFFF);
    }

    private CropDrawUtils() {
    }

    /** Sets m to map src centred into dst; false when either is empty. */
    public static boolean fitMatrix(Matrix m, RectF src, RectF dst) {
        if (src.isEmpty() || dst.isEmpty()) {
            return false;
        }
        return m.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
    }

    /** Shades the canvas outside crop. */
    public static void drawMask(Canvas canvas, Paint paint, RectF crop, Rect canvasRect) {
        canvas.drawRect(canvasRect.left, canvasRect.top, canvasRect.right, crop.top, paint);
        canvas.drawRect(canvasRect.left, crop.bottom, canvasRect.right, canvasRect.bottom, paint);
        canvas.drawRect(canvasRect.left, crop.top, crop.left, crop.bottom, paint);
        canvas.drawRect(crop.right, crop.top, canvasRect.right, crop.bottom, paint);
    }

    /** Lines at the thirds of crop. */
    public static void drawGrid(Canvas canvas, RectF crop) {
        float w = crop.width() / 3f;
        float h = crop.height() / 3f;
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(crop.left + w * i, crop.top, crop.left + w * i, crop.bottom, GRID_PAINT);
            canvas.drawLine(crop.left, crop.top + h * i, crop.right, crop.top + h * i, GRID_PAINT);
        }
    }

    /** Corner handles of crop, shifted by offset, in handlePaint. */
    public static void drawHandles(Canvas canvas, Paint linePaint, Paint handlePaint, RectF crop, RectF bounds, PointF offset) {
        float length = Math.min(crop.width(), crop.height()) / 6f;
        float l = crop.left + offset.x;
        float t = crop.top + offset.y;
        float r = crop.right + offset.x;
        float b = crop.bottom + offset.y;
        canvas.drawLine(l, t, l + length, t, handlePaint);
        canvas.drawLine(l, t, l, t + length, handlePaint);
        canvas.drawLine(r, t, r - length, t, handlePaint);
        canvas.drawLine(r, t, r, t + length, handlePaint);
        canvas.drawLine(l, b, l + length, b, handlePaint);
        canvas.drawLine(l, b, l, b - length, handlePaint);
        canvas.drawLine(r, b, r - length, b, handlePaint);
        canvas.drawLine(r, b, r, b - length, handlePaint);
    }
}
