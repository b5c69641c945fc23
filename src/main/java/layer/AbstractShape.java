/*
 * Draws an overlay layer's current sticker onto a canvas, either stretched to the layer's width
 * and height or warped through a mesh. In draw, the layer info's callback gets the first chance to
 * paint through a pooled CanvasWrapper. If the callback declines, the sticker's own bitmap or
 * group is drawn instead. Both draw methods take the sticker from the layer and call apply on it
 * in a finally block, so apply runs even when drawing throws.
 */
package layer;

import android.graphics.Rect;

import com.core.models.AEFragmentInfo;
import com.core.models.internal.Celse;
import com.alvaza.graphics.BitmapEx;
import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.internal.editor.modal.MGroup;

import app.animation.AnimatableValue;
import app.bitmap.BitmapCache.PooledBitmap;
import app.bitmap.BitmapCache.PooledGroup;
import drawing.DrawContext;
import app.media4.CanvasWrapper;
import app.media4.ObjectPool;

public class AbstractShape extends DrawContext {

    /**
     * The layer whose sticker and size drive every draw call.
     */
    public final OverlayLayer source;
    /**
     * Reused as the destination rectangle on each bitmap draw rather than allocated per call.
     */
    public final Rect bounds = new Rect();
    public AbstractShape(OverlayLayer layer, Rect meshRect, int meshWidth, int meshHeight) {
        super(meshRect, meshWidth, meshHeight);
        source = layer;
    }

    @Override
    public final boolean draw(Canvas canvas, Paint paint) {
        final AnimatableValue sticker = source.getSticker();
        if (sticker == null) {
            return false;
        }
        try {
            final AEFragmentInfo.LayerInfo layerInfo = sticker.getLayerInfo();
            if (layerInfo != null) {
                // The cast expects a Celse. Any other layer info throws ClassCastException, and
                // the finally block still applies the sticker.
                final AEFragmentInfo.LayerCallBack layerCallBack = ((Celse) layerInfo).darkness();
                if (null != layerCallBack) {
                    final ObjectPool pool = CanvasWrapper.POOL;
                    // The check runs before a wrapper is taken from the pool, so a null canvas
                    // never leaves a wrapper acquired.
                    if (canvas == null) {
                        throw new IllegalArgumentException("Canvas cannot be null");
                    }
                    // The layer callback draws through a pooled wrapper around the canvas
                    CanvasWrapper wrapper = (CanvasWrapper) pool.acquire();
                    // An empty pool yields null, so a fresh wrapper is built; it goes into the
                    // pool on release.
                    if (wrapper == null) {
                        wrapper = new CanvasWrapper(canvas);
                    }
                    wrapper.canvas = canvas;
                    final boolean handled;
                    try {
                        handled = layerCallBack.onDraw(wrapper, layerInfo, source.width, source.height, null);
                    } finally {
                        // Clearing the canvas reference before release keeps the pooled wrapper
                        // from holding this canvas. Running it in finally returns the wrapper even
                        // if onDraw throws.
                        wrapper.canvas = null;
                        pool.release(wrapper);
                    }
                    // A false result falls through to the bitmap or group fallback below.
                    if (handled) {
                        return true;
                    }
                }
            }
            if (sticker instanceof PooledBitmap) {
                final BitmapEx bitmap = ((PooledBitmap) sticker).bitmap;
                if (bitmap != null) {
                    // Checking isRecycled inside the lock keeps the check and the draw together
                    // against code that locks the same bitmap.
                    synchronized (bitmap) {
                        if (!bitmap.isRecycled()) {
                            // A null source rectangle draws the whole bitmap, scaled to the
                            // layer's full width and height.
                            bounds.set(0, 0, source.width, source.height);
                            canvas.drawBitmap(bitmap, null, bounds, paint);
                        }
                    }
                }
                // Returns true even when the bitmap is null or recycled and nothing was drawn.
                return true;
            } else if (sticker instanceof PooledGroup) {
                final MGroup group = ((PooledGroup) sticker).group;
                canvas.drawMGroupLayer(group, source.width, source.height, paint);
                return true;
            }
        } finally {
            sticker.apply();
        }
        return false;
    }

    @Override
    public final boolean drawMesh(Canvas canvas, int meshWidth, int meshHeight, float[] verts, Paint paint) {
        final AnimatableValue sticker = source.getSticker();
        if (sticker == null) {
            return false;
        }
        try {
            if (sticker instanceof PooledBitmap) {
                final BitmapEx bitmap = ((PooledBitmap) sticker).bitmap;
                if (bitmap != null) {
                    synchronized (bitmap) {
                        if (!bitmap.isRecycled()) {
                            canvas.drawBitmapMesh(bitmap, meshWidth, meshHeight, verts, 0, null, 0, paint);
                        }
                    }
                }
                return true;
            } else if (sticker instanceof PooledGroup) {
                canvas.drawMGroupLayerMesh(((PooledGroup) sticker).group, 0, 0, meshWidth, meshHeight, verts, 0, null, 0, paint);
                return true;
            }
        } finally {
            sticker.apply();
        }
        // Reached only for sticker types other than PooledBitmap and PooledGroup.
        return false;
    }

    @Override
    public final void release() {

    }
}
