/*
 * Keeps a list of strokes. Each stroke pairs a Path with its own Paint, built at the finger's down
 * event from the colour and width set at that moment. Touches draw only after setCanDraw(true).
 * revoke drops the newest stroke and clear drops them all. Both onDraw and save replay the list in
 * order, so later strokes paint over earlier ones.
 */
package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/** The graffiti canvas: each finger stroke is drawn in the current colour and width. */
public class PaintView extends View {

    /**
     * Each stroke owns its paint, so changing the colour or width affects only strokes begun
     * afterwards and leaves earlier ones as drawn.
     */
    private static final class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    private final ArrayList<Stroke> strokes = new ArrayList<>();
    private int paintColor = Color.RED;
    /**
     * The width is in pixels and is passed to the Paint as is, without scaling for screen density.
     */
    private int strokeWidth = 13;
    private boolean canDraw;
    /**
     * The stroke being drawn now. It is null between gestures, so a move that comes without a down
     * adds nothing.
     */
    private Stroke current;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
    }

    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    public boolean isEmpty() {
        return strokes.isEmpty();
    }

    /** Takes the last stroke back. */
    public void revoke() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    public void clear() {
        strokes.clear();
        invalidate();
    }

    /** Writes the drawing as a PNG (clear where nothing was drawn), faded by the view's alpha as shown. */
    public void save(String path) {
        // Both sizes are clamped to 1 because createBitmap rejects a zero size, and a view that
        // has not yet been laid out reports 0.
        int w = Math.max(1, getWidth());
        int h = Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Alpha 0..1 is mapped to 0..255. At a view alpha of 0.5 the layer gets 128, so every
        // stroke is saved half transparent.
        canvas.saveLayerAlpha(0, 0, w, h, Math.round(getAlpha() * 255));
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restore();
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The bitmap is recycled in finally, so its memory is released whether the write
            // succeeds or fails.
            bitmap.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canDraw) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setColor(paintColor);
                paint.setStrokeWidth(strokeWidth);
                current = new Stroke(paint);
                current.path.moveTo(event.getX(), event.getY());
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(event.getX(), event.getY());
                }
                break;
            default:
                // Up, cancel and every other action end the current stroke, so moves add nothing
                // until the next down starts a new one.
                current = null;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }
}
