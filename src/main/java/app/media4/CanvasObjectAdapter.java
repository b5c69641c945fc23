/*
 * Sends a CanvasObject's drawing calls either to a wrapped alvaza canvas or to a short-lived
 * Android Canvas backed by an offscreen bitmap. Most methods forward one-to-one after a null
 * check. drawMediaObject instead builds one matrix from the media object's flip, its normalized
 * show rect and its angle, and draws the object's main group through it. Plain text needs
 * lockDrawText first, which sizes a bitmap to the current clip bounds and offsets the text canvas
 * so callers keep canvas coordinates; unLockDrawText then composites that bitmap back over the
 * same bounds and drops it. textBitmap, textRect and textCanvas are the state that this
 * lock/unlock pair shares with the text-drawing methods called in between.
 */
package app.media4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;

import com.core.models.CanvasObject;
import com.core.models.FlipType;
import com.core.models.MediaObject;
import com.core.models.TextLayout;
import com.alvaza.graphics.BitmapEx;
import com.alvaza.graphics.DrawFilter;
import com.alvaza.graphics.Matrix;
import com.alvaza.graphics.Path;
import com.alvaza.graphics.PorterDuff;
import com.alvaza.graphics.Region;
import com.alvaza.internal.editor.modal.MGroup;

/**
 * This class adapts CanvasObject onto a alvaza canvas. Every drawing, clip, save or query call
 * does nothing when canvas is null, returning false, 0 or null instead. Plain text goes through a
 * separate Android Canvas that exists only between lockDrawText and unLockDrawText.
 */
public class CanvasObjectAdapter implements CanvasObject {
    public static final ObjectPool defaultBuffer = new ObjectPool(10);
    /**
     * Offscreen ARGB_8888 bitmap behind textCanvas; it is recycled and set to null both at the
     * start of each lockDrawText and in unLockDrawText.
     */
    public Bitmap textBitmap;
    /**
     * Clip bounds captured by lockDrawText; unLockDrawText uses them as the destination, so the
     * text bitmap lands back on the exact area it was sized from.
     */
    private Rect textRect;

    /**
     * Set by lockDrawText and cleared by unLockDrawText; the Layout, char[], String, CharSequence
     * and text-on-path variants write here and draw nothing while it is null.
     */
    public Canvas textCanvas;// 系统的

    /**
     * This is the alvaza target for every non-text call. It may be null, which turns those calls
     * into no-ops.
     */
    public com.alvaza.graphics.Canvas canvas;// vecore的

    /**
     * Leaves canvas null; the public field has to be assigned before any non-text call draws.
     */
    public CanvasObjectAdapter() {
        new Paint();
    }

    public CanvasObjectAdapter(com.alvaza.graphics.Canvas canvas) {
        new Paint();
        this.canvas = canvas;
    }


    @Override
    public final boolean clipPath(Path path, com.alvaza.graphics.Region.Op op) {
        // Short-circuit && means no clip is applied and false is reported when there is no canvas.
        return canvas != null && canvas.clipPath(path, op);
    }

    @Override
    public final boolean clipRect(RectF rect, com.alvaza.graphics.Region.Op op) {
        return canvas != null && canvas.clipRect(rect, op);
    }

    @Override
    public final boolean clipRegion(com.alvaza.graphics.Region region,
                                    com.alvaza.graphics.Region.Op op) {
        return canvas != null && canvas.clipRegion(region, op);
    }

    @Override
    public final void concat(Matrix matrix) {
        if (canvas != null)
            canvas.concat(matrix);
    }

    @Override
    public final void drawARGB(int a, int r, int g, int b) {
        if (canvas != null)
            canvas.drawARGB(a, r, g, b);
    }

    @Override
    public final void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter,
                              com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawArc(oval, startAngle, sweepAngle, useCenter, paint);
    }

    @Override
    public final void drawBitmap(BitmapEx bitmap, float left, float top, com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawBitmap(bitmap, left, top, paint);
    }

    @Override
    public final void drawBitmapMesh(BitmapEx bitmap, int meshWidth, int meshHeight, float[] verts,
                                     int vertOffset, int[] colors, int colorOffset, com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawBitmapMesh(bitmap, meshWidth, meshHeight, verts, vertOffset, colors,
                    colorOffset, paint);
    }

    @Override
    public final void drawCircle(float cx, float cy, float radius, com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawCircle(cx, cy, radius, paint);
    }

    @Override
    public final void drawColor(int color) {
        if (canvas != null)
            canvas.drawColor(color);
    }

    @Override
    public final void drawLine(float startX, float startY, float stopX, float stopY,
                               com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    @Override
    public final void drawLines(float[] pts, int offset, int count, com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawLines(pts, offset, count, paint);
    }

    @Override
    public final void drawMediaObject(MediaObject mediaObject, com.alvaza.graphics.Paint paint) {


        // A missing canvas, media object or paint skips the draw before anything is saved, so the
        // save stack is untouched.
        if (canvas == null || mediaObject == null || paint == null) {
            return;
        }
        // The main group is the layer tree that gets drawn; an object without one draws nothing,
        // again before any save.
        MGroup mGroup = (mediaObject.getInternalObj()).getMainGroup();
        if (mGroup == null) {
            return;
        }
        // The canvas size is the reference frame: the flips mirror within it and the show rect's
        // fractions are scaled by it.
        int cW = canvas.getWidth();
        int cH = canvas.getHeight();


        // save comes only after both early returns, so every path that saves also reaches the
        // restore below.
        canvas.save();
        Matrix matrix = new Matrix();
        FlipType flipType = mediaObject.getFlipType();

        // Vertical flip: scaling y by -1 and then shifting by cH maps y to cH - y; with cH = 500,
        // y = 100 moves to 400 and stays inside the canvas. The combined flip type matches both
        // branches.
        if (flipType == FlipType.FLIP_TYPE_VERTICAL || flipType == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL) {
            matrix.postScale(1, -1);
            matrix.postTranslate(0, cH);
        }
        // The horizontal flip does the same on x with cW, mapping x to cW - x; both flips run
        // before the show-rect scaling, so they mirror content in full-canvas space.
        if (flipType == FlipType.FLIP_TYPE_HORIZONTAL || flipType == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL) {
            matrix.postScale(-1, 1);
            matrix.postTranslate(cW, 0);
        }

        // Map the whole canvas onto the object's show rect, then rotate around its center
        RectF showRectF = mediaObject.getShowRectF();
        // The show rect is stored as fractions of the canvas; with cW = 1000 and cH = 500, (0.1,
        // 0.2, 0.5, 0.6) becomes pixels (100, 100, 500, 300).
        RectF showRect = new RectF(showRectF.left * cW, showRectF.top * cH, showRectF.right * cW, showRectF.bottom * cH);
        // Adding 0f forces float division; continuing the example, sx = 400 / 1000 = 0.4 and sy =
        // 200 / 500 = 0.4. A zero canvas dimension gives infinity or NaN here, not an exception.
        float sx = showRect.width() / (0f + cW);
        float sy = showRect.height() / (0f + cH);
        // Scaling then translating sends canvas (0, 0) to (100, 100) and (1000, 500) to (500,
        // 300), so content drawn from the origin fills the show rect; with a vertical flip, y = 0
        // first becomes 500 and so ends at 300, the rect's bottom.
        matrix.postScale(sx, sy);
        matrix.postTranslate(showRect.left, showRect.top);
        // Rotation comes last and pivots on the mapped rect's center, (300, 200) in the example,
        // so the rect turns in place; the stored angle is negated before use.
        matrix.postRotate(-mediaObject.getShowAngle(), showRect.centerX(), showRect.centerY());
        // The composed matrix is installed with setMatrix, not concat; the save above and the
        // restore below bracket it so the caller's state returns once the group is drawn.
        canvas.setMatrix(matrix);
        // Drawn at (0, 0) because the matrix already carries all placement.
        canvas.drawMGroupLayer(mGroup, 0, 0, paint);
        canvas.restore();


    }

    @Override
    public final void drawOval(RectF oval, com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawOval(oval, paint);
    }

    @Override
    public final void drawPaint(com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawPaint(paint);
    }

    @Override
    public final void drawPath(Path path, com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawPath(path, paint);
    }

    @Override
    public final void drawPoint(float x, float y, com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawPoint(x, y, paint);
    }

    @Override
    public final void drawPoints(float[] pts, int offset, int count, com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawPoints(pts, offset, count, paint);
    }

    @Override
    public final void drawRGB(int r, int g, int b) {
        if (canvas != null)
            canvas.drawRGB(r, g, b);
    }

    @Override
    public final void drawRect(RectF rect, com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawRect(rect, paint);
    }

    @Override
    public final void drawRoundRect(RectF rect, float rx, float ry, com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawRoundRect(rect, rx, ry, paint);

    }

    @Override
    public final void drawText(Layout layout, int x, int y) {
        if (textCanvas != null && layout != null) {
            // save and restore keep the lock-time offset on textCanvas intact, so this per-layout
            // translate does not leak into later text calls.
            textCanvas.save();
            // The layout draws from its own origin, so translating puts its top-left at (x, y) in
            // canvas coordinates.
            textCanvas.translate(x, y);
            layout.draw(textCanvas);
            textCanvas.restore();
        }
    }

    @Override
    public final void drawText(TextLayout textLayout, int start, int end, Paint paint) {
        if (textLayout == null || paint == null) {
            return;
        }
        // TextLayout draws straight onto the alvaza canvas, not the offscreen text bitmap, so this
        // output does not depend on lockDrawText.
        textLayout.draw(canvas, start, end, paint);
    }

    @Override
    public final void drawText(TextLayout textLayout, int start, int end, Paint paint, Paint otherPaint) {
        if (textLayout == null || paint == null) {
            return;
        }

        // Same path as the single-paint overload; only textLayout and paint are checked, and
        // otherPaint is passed on as given.
        textLayout.draw(canvas, start, end, paint, otherPaint);
    }

    @Override
    public final void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
        if (textCanvas != null)
            textCanvas.drawText(text, index, count, x, y, paint);
    }

    @Override
    public final Canvas drawText(String text, float x, float y, Paint paint) {
        if (textCanvas != null)
            textCanvas.drawText(text, x, y, paint);
        // Returns the text canvas itself, which is null when no lock is active, so anything
        // chained on the result needs a check.
        return textCanvas;
    }

    @Override
    public final void drawText(String text, int start, int end, float x, float y, Paint paint) {
        if (textCanvas != null)
            textCanvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public final void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
        if (textCanvas != null)
            textCanvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public final void drawTextOnPath(char[] text, int index, int count, android.graphics.Path path,
                                     float hOffset, float vOffset, Paint paint) {
        // The path here is an android.graphics.Path, unlike the alvaza Path taken by clipPath and
        // drawPath, because it goes to the Android text canvas.
        if (textCanvas != null)
            textCanvas.drawTextOnPath(text, index, count, path, hOffset, vOffset, paint);
    }

    @Override
    public final void drawArc(float left, float top, float right, float bottom, float startAngle,
                              float sweepAngle, boolean useCenter, com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawArc(left, top, right, bottom, startAngle, sweepAngle, useCenter, paint);
    }

    @Override
    public final void drawBitmap(BitmapEx bitmap, Rect src, RectF dst, com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawBitmap(bitmap, src, dst, paint);
    }

    @Override
    public final void drawColor(int color, PorterDuff.Mode mode) {
        if (canvas != null)
            canvas.drawColor(color, mode);
    }

    @Override
    public final void drawLines(float[] pts, com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawLines(pts, paint);
    }

    @Override
    public final void drawOval(float left, float top, float right, float bottom, com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawOval(left, top, right, bottom, paint);
    }

    @Override
    public final void drawPoints(float[] pts, com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawPoints(pts, paint);
    }

    @Override
    public final void drawRect(Rect r, com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawRect(r, paint);
    }

    @Override
    public final void drawRoundRect(float left, float top, float right, float bottom, float rx,
                                    float ry, com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawRoundRect(left, top, right, bottom, rx, ry, paint);

    }

    @Override
    public final void drawTextOnPath(String text, android.graphics.Path path, float hOffset,
                                     float vOffset, Paint paint) {
        if (textCanvas != null)
            textCanvas.drawTextOnPath(text, path, hOffset, vOffset, paint);
    }

    @Override
    public final void rotate(float degrees, float px, float py) {
        if (canvas != null)
            canvas.rotate(degrees, px, py);
    }

    @Override
    public final void scale(float sx, float sy, float px, float py) {
        if (canvas != null)
            canvas.scale(sx, sy, px, py);
    }

    @Override
    public final void drawBitmap(BitmapEx bitmap, Rect src, Rect dst, com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawBitmap(bitmap, src, dst, paint);
    }

    @Override
    public final void drawRect(float left, float top, float right, float bottom,
                               com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public final int save(int saveFlags) {
        // Without a canvas the reported save count is 0, and restoreToCount does nothing in that
        // state as well.
        return canvas != null ? canvas.save(saveFlags) : 0;
    }

    @Override
    public final int save() {
        return canvas != null ? canvas.save() : 0;
    }

    @Override
    public final int saveLayer(RectF bounds, com.alvaza.graphics.Paint paint, int saveFlags) {
        return canvas != null ? canvas.saveLayer(bounds, paint, saveFlags) : 0;
    }

    @Override
    public final int saveLayer(RectF bounds, com.alvaza.graphics.Paint paint) {
        return canvas != null ? canvas.saveLayer(bounds, paint) : 0;
    }

    @Override
    public final int saveLayerAlpha(RectF bounds, int alpha, int saveFlags) {
        return canvas != null ? canvas.saveLayerAlpha(bounds, alpha, saveFlags) : 0;
    }

    @Override
    public final int saveLayerAlpha(RectF bounds, int alpha) {
        return canvas != null ? canvas.saveLayerAlpha(bounds, alpha) : 0;
    }

    @Override
    public final void drawBitmap(Bitmap bitmap, Rect src, RectF dst, com.alvaza.graphics.Paint paint) {
        // Takes an Android Bitmap rather than BitmapEx; unLockDrawText composites textBitmap
        // through this overload.
        if (canvas != null)
            canvas.drawBitmap(bitmap, src, dst, paint);
    }

    @Override
    public final int saveLayer(float left, float top, float right, float bottom,
                               com.alvaza.graphics.Paint paint, int saveFlags) {
        return canvas != null ? canvas.saveLayer(left, top, right, bottom, paint, saveFlags) : 0;
    }

    @Override
    public final int saveLayerAlpha(float left, float top, float right, float bottom, int alpha,
                                    int saveFlags) {
        return canvas != null ? canvas.saveLayerAlpha(left, top, right, bottom, alpha, saveFlags)
                : 0;
    }

    @Override
    public final int saveLayer(float left, float top, float right, float bottom,
                               com.alvaza.graphics.Paint paint) {
        return canvas != null ? canvas.saveLayer(left, top, right, bottom, paint) : 0;
    }

    @Override
    public final int saveLayerAlpha(float left, float top, float right, float bottom, int alpha) {
        return canvas != null ? canvas.saveLayerAlpha(left, top, right, bottom, alpha) : 0;
    }

    @Override
    public final boolean clipPath(Path path) {
        return canvas != null && canvas.clipPath(path);
    }

    @Override
    public final boolean clipRect(Rect rect, com.alvaza.graphics.Region.Op op) {
        return canvas != null && canvas.clipRect(rect, op);
    }

    @Override
    public final boolean clipRegion(com.alvaza.graphics.Region region) {
        return canvas != null && canvas.clipRegion(region);
    }

    @Override
    public final void drawBitmap(BitmapEx bitmap, Matrix matrix, com.alvaza.graphics.Paint paint) {
        if (canvas != null)
            canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public final Rect getClipBounds() {
        // Gives null rather than an empty rect when there is no canvas; lockDrawText reads the
        // alvaza canvas directly and does not go through here.
        return canvas != null ? canvas.getClipBounds() : null;
    }

    @Override
    public final boolean clipRect(RectF rect) {
        return canvas != null && canvas.clipRect(rect);
    }

    @Override
    public final boolean clipRect(Rect rect) {
        return canvas != null && canvas.clipRect(rect);
    }

    @Override
    public final boolean clipRect(float left, float top, float right, float bottom, Region.Op op) {
        return canvas != null && canvas.clipRect(left, top, right, bottom, op);
    }

    @Override
    public final boolean clipRect(float left, float top, float right, float bottom) {
        return canvas != null && canvas.clipRect(left, top, right, bottom);
    }

    @Override
    public final boolean clipRect(int left, int top, int right, int bottom) {
        return canvas != null && canvas.clipRect(left, top, right, bottom);
    }

    @Override
    public final boolean getClipBounds(Rect reference) {
        // With no canvas, reference is left unchanged and false is returned.
        return canvas != null && canvas.getClipBounds(reference);
    }

    @Override
    public final DrawFilter getDrawFilter() {
        return canvas != null ? canvas.getDrawFilter() : null;
    }

    @Override
    public final int getHeight() {
        return canvas != null ? canvas.getHeight() : 0;
    }

    @Override
    public final int getSaveCount() {
        return canvas != null ? canvas.getSaveCount() : 0;
    }

    @Override
    public final int getWidth() {
        return canvas != null ? canvas.getWidth() : 0;
    }

    @Override
    public final void lockDrawText() {
        // A second lock without an unlock discards the earlier text bitmap and any text drawn into
        // it.
        if (textBitmap != null) {
            textBitmap.recycle();
            textBitmap = null;
        }
        // With no alvaza canvas, no new bitmap or text canvas is created, and textCanvas keeps
        // whatever value it had before.
        if (canvas != null) {
            long time = System.currentTimeMillis();
            // Text is drawn into an offscreen bitmap sized to the current clip bounds
            Rect cRect = canvas.getClipBounds();
            // An empty clip leaves no text canvas, because Bitmap.createBitmap throws on a zero
            // width or height.
            if (cRect.isEmpty()) {
                textCanvas = null;
                return;
            }
            // Kept so unLockDrawText draws the bitmap back over these bounds even if the clip
            // changes in between.
            textRect = cRect;
            // The bitmap matches the clip size; a clip of (50, 80, 350, 280) gives a 300 x 200
            // bitmap.
            textBitmap = Bitmap.createBitmap(cRect.width(), cRect.height(), Bitmap.Config.ARGB_8888);
            textCanvas = new Canvas(textBitmap);
            // The shift lets callers keep canvas coordinates: with that clip, text drawn at (60,
            // 90) lands on bitmap pixel (10, 10).
            textCanvas.translate(-cRect.left, -cRect.top);
        }
    }

    @Override
    public final void restore() {
        if (canvas != null)
            canvas.restore();
    }

    @Override
    public final void restoreToCount(int saveCount) {
        if (canvas != null)
            canvas.restoreToCount(saveCount);
    }

    @Override
    public final void rotate(float degrees) {
        if (canvas != null)
            canvas.rotate(degrees);
    }

    @Override
    public final void scale(float sx, float sy) {
        if (canvas != null)
            canvas.scale(sx, sy);
    }

    @Override
    public final void setDrawFilter(DrawFilter filter) {
        if (canvas != null)
            canvas.setDrawFilter(filter);
    }

    @Override
    public final void setMatrix(Matrix matrix) {
        if (canvas != null)
            canvas.setMatrix(matrix);
    }

    @Override
    public final void skew(float sx, float sy) {
        if (canvas != null)
            canvas.skew(sx, sy);
    }

    @Override
    public final void translate(float dx, float dy) {
        if (canvas != null)
            canvas.translate(dx, dy);
    }

    @Override
    public final void unLockDrawText() {
        // Without an active text canvas there is nothing to composite, and any leftover textBitmap
        // waits for the next lockDrawText to recycle it.
        if (textCanvas == null)
            return;
        // The bitmap is detached first, so the text canvas no longer refers to it when it is
        // recycled below.
        textCanvas.setBitmap(null);
        try {
            // Copy the offscreen text bitmap back onto its clip area, then release it
            if (textBitmap != null) {
                if (canvas != null) {
                    // The bitmap was sized to the clip bounds at lock time and is drawn back onto
                    // those same bounds.
                    canvas.drawBitmap(textBitmap, new Rect(0, 0, textBitmap.getWidth(), textBitmap.getHeight()), new RectF(textRect), null);
                }
                // Recycled whether or not it was drawn back, so text drawn while there is no
                // alvaza canvas is dropped.
                textBitmap.recycle();
                textBitmap = null;
            }
        } finally {
            // finally clears textCanvas even if compositing throws, so later plain-text calls draw
            // nothing until the next lock.
            textCanvas = null;
        }
    }

}
