package com.alvaza.graphics;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Stand-in for the video engine's canvas interface (the engine's native renderer is not served):
 * the drawing calls that com.alvaza.graphics.Canvas carries out and that the app's custom draws
 * (com.core.models.CanvasObject) make.
 */
public interface CanvasBase {
    boolean clipPath(Path path, Region.Op op);

    boolean clipRegion(Region region, Region.Op op);

    boolean clipRegion(Region region);

    boolean clipRect(Rect rect);

    void concat(Matrix matrix);

    void drawARGB(int alpha, int red, int green, int blue);

    void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, boolean useCenter, Paint paint);

    void drawBitmap(BitmapEx bitmap, Rect src, Rect dst, Paint paint);

    void drawBitmap(BitmapEx bitmap, Rect src, RectF dst, Paint paint);

    void drawBitmap(BitmapEx bitmap, float left, float top, Paint paint);

    void drawBitmap(BitmapEx bitmap, Matrix matrix, Paint paint);

    void drawBitmapMesh(BitmapEx bitmap, int meshWidth, int meshHeight, float[] verts, int vertOffset, int[] colors, int colorOffset, Paint paint);

    void drawColor(int color);

    void drawColor(int color, PorterDuff.Mode mode);

    void drawLine(float startX, float startY, float stopX, float stopY, Paint paint);

    void drawLines(float[] pts, int offset, int count, Paint paint);

    void drawOval(RectF oval, Paint paint);

    void drawPaint(Paint paint);

    void drawPath(Path path, Paint paint);

    void drawPoint(float x, float y, Paint paint);

    void drawPoints(float[] pts, int offset, int count, Paint paint);

    void drawRGB(int red, int green, int blue);

    void drawRect(RectF rect, Paint paint);

    Rect getClipBounds();

    boolean getClipBounds(Rect bounds);

    DrawFilter getDrawFilter();

    int getHeight();

    int getSaveCount();

    int getWidth();

    void restore();

    void restoreToCount(int saveCount);

    void rotate(float degrees);

    void rotate(float degrees, float px, float py);

    int save();

    int save(int saveFlags);

    int saveLayer(RectF bounds, Paint paint, int saveFlags);

    int saveLayerAlpha(RectF bounds, int alpha, int saveFlags);

    void scale(float sx, float sy);

    void scale(float sx, float sy, float px, float py);

    void setDrawFilter(DrawFilter filter);

    void setMatrix(Matrix matrix);

    void skew(float sx, float sy);

    void translate(float dx, float dy);

    boolean clipRect(RectF rect);

    boolean clipRect(RectF rect, Region.Op op);

    boolean clipPath(Path path);

    void drawLines(float[] pts, Paint paint);

    void drawPoints(float[] pts, Paint paint);

    void drawOval(float left, float top, float right, float bottom, Paint paint);

    void drawRect(Rect r, Paint paint);

    void drawRect(float left, float top, float right, float bottom, Paint paint);

    void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint);

    boolean clipRect(Rect rect, Region.Op op);

    boolean clipRect(float left, float top, float right, float bottom);

    boolean clipRect(float left, float top, float right, float bottom, Region.Op op);

    int saveLayer(RectF bounds, Paint paint);

    int saveLayerAlpha(RectF bounds, int alpha);

    boolean clipRect(int left, int top, int right, int bottom);

    void drawCircle(float cx, float cy, float radius, Paint paint);

    int saveLayer(float left, float top, float right, float bottom, Paint paint, int saveFlags);

    int saveLayerAlpha(float left, float top, float right, float bottom, int alpha, int saveFlags);

    int saveLayer(float left, float top, float right, float bottom, Paint paint);

    int saveLayerAlpha(float left, float top, float right, float bottom, int alpha);

    void drawRoundRect(RectF rect, float rx, float ry, Paint paint);

    void drawRoundRect(float left, float top, float right, float bottom, float rx, float ry, Paint paint);
}
