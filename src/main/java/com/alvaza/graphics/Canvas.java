/*
 * Wraps a native canvas pointer and forwards drawing, clipping, transform and save/restore calls
 * to static native methods, turning Java objects into native pointers and filling in defaults for
 * null or omitted arguments. A canvas is raster-backed when built from a mutable BitmapEx. It is
 * recording when taken from a bounded pool by obtain for a RenderNode, or when it wraps an
 * existing pointer; isHardwareAccelerated tells the kinds apart by whether a bitmap is set. Most
 * convenience overloads reduce to a few primitive calls, so behavior changes belong in those
 * primitives. A NativeHandle frees the native object, through release or finalization, and frees
 * it at most once.
 */
package com.alvaza.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.util.Pools;

import com.alvaza.internal.editor.modal.MGroup;

import Diagnostics.EngineErrorReporter;

public final class Canvas implements CanvasBase {
    /**
     * Save flags are bits combined with |; ALL_SAVE_FLAG 31 equals 1|2|4|8|16, so it selects every
     * flag listed here.
     */
    public static final int MATRIX_SAVE_FLAG = 1;
    public static final int CLIP_SAVE_FLAG = 2;
    public static final int HAS_ALPHA_LAYER_SAVE_FLAG = 4;
    public static final int FULL_COLOR_LAYER_SAVE_FLAG = 8;
    public static final int CLIP_TO_LAYER_SAVE_FLAG = 16;
    public static final int ALL_SAVE_FLAG = 31;
    /**
     * Holds canvases handed back by recycle so obtain can reuse them. At most 25 are kept;
     * releasing into a full pool drops the canvas. Acquire and release are synchronized, so
     * different threads can share the pool.
     */
    private static final Pools.SynchronizedPool<Canvas> pool = new Pools.SynchronizedPool<>(25);
    /**
     * When set, restore and restoreToCount on a canvas without a bitmap pass tolerateUnderflow as
     * false; in every other case underflow is tolerated.
     */
    public static boolean sCompatibilityRestore = false;
    /**
     * Written only by nativeInit and read by isAvailable; it holds false until nativeInit runs.
     */
    private static boolean nativeAvailable;

    /**
     * Node this canvas records into; obtain sets it, isRecordingFor compares against it by
     * identity, and recycle clears it.
     */
    RenderNode recordingNode;
    /**
     * Copied from the bitmap's flags by the raster constructor, set to 0 by the display-list
     * constructor and left at 0 by the pointer constructor; only the positioned drawBitmap
     * overload sends it to native code.
     */
    int bitmapFlags;
    /**
     * Screen density sent to every native bitmap draw alongside that bitmap's own density; 0 until
     * setScreenDensity is called.
     */
    protected int screenDensity = 0;
    /**
     * Native canvas pointer passed as the first argument of every per-canvas native call.
     */
    private long mNativePtr;
    /**
     * Owns freeing of the native pointer; release goes through it, and finalization of the handle
     * does too.
     */
    private final Canvas.NativeHandle canvasHandle;
    /**
     * When true, drawNode surrounds each node draw with a reorder barrier before it and an
     * in-order barrier after it.
     */
    private boolean useBarriers;
    /**
     * Non-null only for raster canvases unless setBitmap changes it; isHardwareAccelerated returns
     * true exactly when this is null.
     */
    private BitmapEx bitmap;
    /**
     * Logical size returned by getWidth and getHeight: the bitmap size for raster canvases,
     * otherwise what setViewport last stored, and 0 before that.
     */
    private int width;
    private int height;
    private DrawFilter drawFilter;

    /**
     * Used by obtain when the pool is empty. It creates a native display-list canvas and wraps it
     * in a handle; a zero pointer goes to failCreate, so construction never finishes with a zero
     * pointer on this path.
     */
    private Canvas() {
        this.mNativePtr = nCreateDisplayListCanvas();
        if (this.mNativePtr == 0L) {
            // failCreate() always throws
            EngineErrorReporter.failCreate();
            throw null;
        } else {
            this.canvasHandle = new NativeHandle(this.mNativePtr);
            this.bitmapFlags = 0;
            return;
        }
    }

    /**
     * Builds a raster canvas that draws into the given bitmap. An immutable bitmap fails before
     * any native state is created; a recycled or non-premultiplied bitmap is reported by
     * checkBitmap before initRaster runs.
     */
    public Canvas(BitmapEx bitmap) {
        if (!bitmap.isMutable()) {
            // failWith() always throws
            EngineErrorReporter.failWith("Immutable bitmap passed to Canvas constructor");
            throw null;
        } else {
            checkBitmap(bitmap);
            this.mNativePtr = this.initRaster(bitmap);
            this.canvasHandle = new NativeHandle(this.mNativePtr);
            this.bitmap = bitmap;
            this.bitmapFlags = bitmap.flags;
            // Size is read once here from the bitmap and is not refreshed later.
            this.width = this.bitmap.getWidth();
            this.height = this.bitmap.getHeight();
            return;
        }
    }

    /**
     * Wraps an existing native pointer without checking it. The bitmap stays null, so the canvas
     * counts as hardware accelerated, and width, height and bitmapFlags stay 0 until setViewport.
     * Calling release frees this pointer through the handle.
     */
    public Canvas(long nativePtr) {
        this.mNativePtr = nativePtr;
        this.canvasHandle = new NativeHandle(this.mNativePtr);
    }

    /**
     * Reports a recycled bitmap, or an ARGB_8888 bitmap that has alpha but is not premultiplied,
     * through warnBitmap. A recycled bitmap gets only the recycled report; the premultiplied test
     * runs only when the bitmap is not recycled.
     */
    public static void checkBitmap(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            EngineErrorReporter.warnBitmap(bitmap, "Canvas: trying to use a recycled bitmap ");
        } else {
            if (!bitmap.isPremultiplied() && bitmap.getConfig() == Bitmap.Config.ARGB_8888 && bitmap.hasAlpha()) {
                EngineErrorReporter.warnBitmap(bitmap, "Canvas: trying to use a non-premultiplied bitmap ");
            }

        }
    }

    /**
     * Applies the same two checks as the Bitmap overload, using BitmapEx and its own Config enum.
     */
    public static void checkBitmap(BitmapEx bitmap) {
        if (bitmap.isRecycled()) {
            EngineErrorReporter.warnBitmap(bitmap, "Canvas: trying to use a recycled bitmap ");
        } else {
            if (!bitmap.isPremultiplied() && bitmap.getConfig() == BitmapEx.Config.ARGB_8888 && bitmap.hasAlpha()) {
                EngineErrorReporter.warnBitmap(bitmap, "Canvas: trying to use a non-premultiplied bitmap ");
            }

        }
    }

    /**
     * Checks that the slice from offset of length count fits in an array of the given length.
     * OR-ing offset and count is negative when either has its sign bit set, so one comparison
     * catches both negatives. Example: length 10, offset 4, count 8 gives 12 > 10 and calls
     * throwRangeError; offset 4, count 6 ends exactly at 10 and passes.
     */
    public static void checkRange(int length, int offset, int count) {
        if ((offset | count) < 0 || offset + count > length) {
            EngineErrorReporter.throwRangeError();
            return;
        }

    }

    /**
     * Returns the flag cached by nativeInit, or false if nativeInit has not run.
     */
    public static boolean isAvailable() {
        return nativeAvailable;
    }

    /**
     * Caches the result of nIsAvailable in the static flag that isAvailable reads.
     */
    public static void nativeInit() {
        nativeAvailable = nIsAvailable();
    }

    /**
     * Frees a native canvas by its pointer; NativeHandle.dispose calls this with the handle it
     * holds.
     */
    public static void releaseNativeCanvas(long nativePtr) {
        finalizer(nativePtr);
    }

    public void callDrawGLFunction2(long drawGLFunction) {
        nCallDrawGLFunction(this.mNativePtr, drawGLFunction);
    }

    @Override
    public boolean clipPath(Path path, Region.Op op) {
        return native_clipPath(this.mNativePtr, path.getNativeInstance(), op.nativeInt);
    }

    @Override
    public boolean clipRect(Rect rect) {
        // Integer rectangle coordinates are widened to float and clipped with INTERSECT.
        return native_clipRect(this.mNativePtr, (float) rect.left, (float) rect.top, (float) rect.right, (float) rect.bottom, Region.Op.INTERSECT.nativeInt);
    }

    @Override
    @Deprecated
    public boolean clipRegion(Region region, Region.Op op) {
        return native_clipRegion(this.mNativePtr, region.getNativeInstance(), op.nativeInt);
    }

    @Override
    public void concat(Matrix matrix) {
        // A null matrix leaves the transform unchanged, whereas setMatrix sends pointer 0 for
        // null.
        if (matrix != null) {
            native_concat(this.mNativePtr, matrix.nativePtr);
        }

    }

    @Override
    public void drawARGB(int alpha, int red, int green, int blue) {
        // Packs the four channels into one ARGB int and draws it through drawColor, which uses
        // SRC_OVER.
        this.drawColor(Color.argb(alpha, red, green, blue));
    }

    @Override
    public void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
        native_drawArc(this.mNativePtr, left, top, right, bottom, startAngle, sweepAngle, useCenter, paint.getNativeInstance());
    }

    @Override
    public void drawBitmap(BitmapEx bitmap, Rect src, Rect dst, Paint paint) {
        // dst is tested first, so a null destination fails before the bitmap check runs or the
        // paint is read.
        if (dst == null) {
            throw new NullPointerException();
        }
        checkBitmap(bitmap);
        // A null paint is sent to native code as pointer 0.
        long paintPtr = paint == null ? 0L : paint.getNativeInstance();
        int srcLeft;
        int srcRight;
        int srcTop;
        int srcBottom;
        // A null src selects the whole bitmap: for a 100 by 40 bitmap the source becomes (0, 0,
        // 100, 40).
        if (src == null) {
            srcLeft = 0;
            srcTop = 0;
            srcRight = bitmap.getWidth();
            srcBottom = bitmap.getHeight();
        } else {
            srcLeft = src.left;
            srcRight = src.right;
            srcTop = src.top;
            srcBottom = src.bottom;
        }

        // Integer coordinates widen to float to fit the native signature; the canvas density and
        // the bitmap density go along with them.
        this.native_drawBitmap(this.mNativePtr, bitmap, srcLeft, srcTop, srcRight, srcBottom, dst.left, dst.top, dst.right, dst.bottom, paintPtr, this.screenDensity, bitmap.getDensity());
    }

    /**
     * Platform Bitmap version of the RectF-destination draw; it selects the native_drawBitmap
     * variant that takes a Bitmap and uses the Bitmap overload of checkBitmap.
     */
    public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
        if (dst == null) {
            throw new NullPointerException();
        }
        checkBitmap(bitmap);
        long paintPtr = paint == null ? 0L : paint.getNativeInstance();
        float srcLeft;
        float srcRight;
        float srcTop;
        float srcBottom;
        if (src == null) {
            srcLeft = 0.0F;
            srcTop = 0.0F;
            srcRight = (float) bitmap.getWidth();
            srcBottom = (float) bitmap.getHeight();
        } else {
            srcLeft = src.left;
            srcRight = src.right;
            srcTop = src.top;
            srcBottom = src.bottom;
        }

        this.native_drawBitmap(this.mNativePtr, bitmap, srcLeft, srcTop, srcRight, srcBottom, dst.left, dst.top, dst.right, dst.bottom, paintPtr, this.screenDensity, bitmap.getDensity());
    }

    /**
     * Handles nulls like the other rectangle overloads: a null dst throws, a null src selects the
     * full bitmap, and a null paint sends 0.
     */
    @Override
    public void drawBitmap(BitmapEx bitmap, Rect src, RectF dst, Paint paint) {
        if (dst == null) {
            throw new NullPointerException();
        } else {
            checkBitmap(bitmap);
            long paintPtr = paint == null ? 0L : paint.getNativeInstance();
            float srcLeft;
            float srcRight;
            float srcTop;
            float srcBottom;
            if (src == null) {
                srcLeft = 0.0F;
                srcTop = 0.0F;
                srcRight = (float) bitmap.getWidth();
                srcBottom = (float) bitmap.getHeight();
            } else {
                srcLeft = (float) src.left;
                srcRight = (float) src.right;
                srcTop = (float) src.top;
                srcBottom = (float) src.bottom;
            }

            this.native_drawBitmap(this.mNativePtr, bitmap, srcLeft, srcTop, srcRight, srcBottom, dst.left, dst.top, dst.right, dst.bottom, paintPtr, this.screenDensity, bitmap.getDensity());
        }
    }

    @Override
    public void drawBitmap(BitmapEx bitmap, float left, float top, Paint paint) {
        checkBitmap(bitmap);
        // Draws at (left, top) with no destination rectangle and, unlike the rectangle overloads,
        // passes bitmapFlags to native code.
        this.native_drawBitmap(this.mNativePtr, bitmap, left, top, paint != null ? paint.getNativeInstance() : 0L, this.bitmapFlags, this.screenDensity, bitmap.getDensity());
    }

    @Override
    public void drawBitmap(BitmapEx bitmap, Matrix matrix, Paint paint) {
        // The matrix positions the bitmap; a null paint sends 0.
        this.nativeDrawBitmapMatrix(this.mNativePtr, bitmap, matrix.getNativeInstance(), paint != null ? paint.getNativeInstance() : 0L);
    }

    @Override
    public void drawBitmapMesh(BitmapEx bitmap, int meshWidth, int meshHeight, float[] verts, int vertOffset, int[] colors, int colorOffset, Paint paint) {
        // A negative dimension or offset is a range error. A zero width or height draws nothing
        // and skips all array checks.
        if ((meshWidth | meshHeight | vertOffset | colorOffset) < 0) {
            EngineErrorReporter.throwRangeError();
        } else if (meshWidth != 0 && meshHeight != 0) {
            // A mesh of W by H cells has (W+1)*(H+1) vertices, each taking two floats in verts and
            // one int in colors. Example: 2 by 3 cells gives 12 vertices, so verts needs 24 floats
            // from vertOffset and colors 12 ints from colorOffset.
            int count = (meshWidth + 1) * (meshHeight + 1);
            checkRange(verts.length, vertOffset, count * 2);
            // colors is optional; when null it is neither checked nor required.
            if (colors != null) {
                checkRange(colors.length, colorOffset, count);
            }

            this.nativeDrawBitmapMesh(this.mNativePtr, bitmap, meshWidth, meshHeight, verts, vertOffset, colors, colorOffset, paint != null ? paint.getNativeInstance() : 0L);
        }
    }

    /**
     * Draws a circle from canvas properties; on a raster canvas the call does nothing.
     */
    public void drawCircle(CanvasProperty<Float> cx, CanvasProperty<Float> cy, CanvasProperty<Float> radius, CanvasProperty<Paint> paint) {
        if (this.isHardwareAccelerated()) {
            this.nDrawCircle(this.mNativePtr, cx.getNativeInstance(), cy.getNativeInstance(), radius.getNativeInstance(), paint.getNativeInstance());
        }

    }

    @Override
    public void drawColor(int color) {
        // SRC_OVER blends the color over existing content; use the mode overload to replace
        // content instead.
        this.native_drawColor(this.mNativePtr, color, PorterDuff.Mode.SRC_OVER.nativeInt);
    }

    @Override
    public void drawColor(int color, PorterDuff.Mode mode) {
        this.native_drawColor(this.mNativePtr, color, mode.nativeInt);
    }

    @Override
    public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
        this.native_drawLine(this.mNativePtr, startX, startY, stopX, stopY, paint.getNativeInstance());
    }

    @Override
    public void drawLines(float[] pts, int offset, int count, Paint paint) {
        this.native_drawLines(this.mNativePtr, pts, offset, count, paint.getNativeInstance());
    }

    /**
     * Draws the group only on a hardware-accelerated canvas; a raster canvas ignores the call.
     */
    public void drawMGroupLayer(MGroup group, int x, int y, Paint paint) {
        if (this.isHardwareAccelerated()) {
            long paintPtr = paint == null ? 0L : paint.getNativeInstance();
            this.nDrawGroupLayer(this.mNativePtr, group, x, y, paintPtr);
        }

    }

    /**
     * Validates the mesh arrays in the same way as drawBitmapMesh, then draws the group at (x, y)
     * with that mesh. Unlike drawMGroupLayer, it does not test isHardwareAccelerated.
     */
    public void drawMGroupLayerMesh(MGroup group, int x, int y, int meshWidth, int meshHeight, float[] verts, int vertOffset, int[] colors, int colorOffset, Paint paint) {
        if ((meshWidth | meshHeight | vertOffset | colorOffset) < 0) {
            EngineErrorReporter.throwRangeError();
        } else if (meshWidth != 0 && meshHeight != 0) {
            int count = (meshWidth + 1) * (meshHeight + 1);
            checkRange(verts.length, vertOffset, count * 2);
            if (colors != null) {
                checkRange(colors.length, colorOffset, count);
            }

            this.nDrawGroupLayerMesh(this.mNativePtr, group, x, y, meshWidth, meshHeight, verts, vertOffset, colors, colorOffset, paint != null ? paint.getNativeInstance() : 0L);
        }
    }

    /**
     * Draws a recorded node. A non-null paint first forces layer type 2 and then becomes the
     * node's layer paint; a null paint leaves the node's layer settings unchanged.
     */
    public void drawNode(RenderNode node, Paint paint) {
        try {
            if (paint != null) {
                if (node.getLayerType() != 2) {
                    node.setLayerType(2);
                }

                node.setLayerPaint(paint);
            }

            // With barriers on, the reorder barrier is emitted before the draw, and the finally
            // block emits the in-order barrier even if drawing throws or the node is invalid, so
            // the barriers always come in pairs.
            if (this.useBarriers) {
                this.insertReorderBarrier();
            }

            // An invalid node is skipped without any report.
            if (node.isValid()) {
                this.nDrawRenderNode(this.mNativePtr, node.getNativeInstance());
            }
        } finally {
            if (this.useBarriers) {
                this.insertInorderBarrier();
            }

        }

    }

    public void drawNode(RenderNode node) {
        this.drawNode(node, null);
    }

    @Override
    public void drawOval(RectF oval, Paint paint) {
        if (oval == null) {
            throw new NullPointerException();
        } else {
            // Forwards to the float overload, which makes the single native_drawOval call.
            this.drawOval(oval.left, oval.top, oval.right, oval.bottom, paint);
        }
    }

    @Override
    public void drawPaint(Paint paint) {
        this.native_drawPaint(this.mNativePtr, paint.getNativeInstance());
    }

    @Override
    public void drawPath(Path path, Paint paint) {
        // a simple path is drawn from its region of rectangles
        if (path.isSimplePath) {
            // A simple path with no region draws nothing.
            if (path.rects != null) {
                this.nDrawRects(this.mNativePtr, path.rects.nativePtr, paint.getNativeInstance());
            }

        } else {
            this.native_drawPath(this.mNativePtr, path.getNativeInstance(), paint.getNativeInstance());
        }
    }

    @Override
    public void drawPoint(float x, float y, Paint paint) {
        this.native_drawPoint(this.mNativePtr, x, y, paint.getNativeInstance());
    }

    @Override
    public void drawPoints(float[] pts, int offset, int count, Paint paint) {
        this.native_drawPoints(this.mNativePtr, pts, offset, count, paint.getNativeInstance());
    }

    @Override
    public void drawRGB(int red, int green, int blue) {
        // Color.rgb sets alpha to 255, so the color is fully opaque before drawColor blends it
        // with SRC_OVER.
        this.drawColor(Color.rgb(red, green, blue));
    }

    @Override
    public void drawRect(RectF rect, Paint paint) {
        this.native_drawRect(this.mNativePtr, rect.left, rect.top, rect.right, rect.bottom, paint.getNativeInstance());
    }

    /**
     * Like the property-based circle, this draws only when the canvas is hardware accelerated.
     */
    public void drawRoundRect(CanvasProperty<Float> left, CanvasProperty<Float> top, CanvasProperty<Float> right, CanvasProperty<Float> bottom, CanvasProperty<Float> rx, CanvasProperty<Float> ry, CanvasProperty<Paint> paint) {
        if (this.isHardwareAccelerated()) {
            this.nDrawRoundRect(this.mNativePtr, left.getNativeInstance(), top.getNativeInstance(), right.getNativeInstance(), bottom.getNativeInstance(), rx.getNativeInstance(), ry.getNativeInstance(), paint.getNativeInstance());
        }

    }

    @Override
    public final Rect getClipBounds() {
        // A fresh Rect is allocated on each call, and the boolean result of the native query is
        // dropped.
        Rect bounds = new Rect();
        this.getClipBounds(bounds);
        return bounds;
    }

    @Override
    public boolean getClipBounds(Rect bounds) {
        return native_getClipBounds(this.mNativePtr, bounds);
    }

    @Override
    public DrawFilter getDrawFilter() {
        return this.drawFilter;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    /**
     * Maximum bitmap sizes are reported as the native maximum texture dimensions.
     */
    public int getMaximumBitmapHeight() {
        return nGetMaximumTextureHeight();
    }

    public int getMaximumBitmapWidth() {
        return nGetMaximumTextureWidth();
    }

    @Override
    public int getSaveCount() {
        return this.native_getSaveCount(this.mNativePtr);
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    /**
     * Both barrier kinds share one native call; the boolean selects a reorder barrier (true) or an
     * in-order barrier (false).
     */
    public void insertInorderBarrier() {
        nInsertReorderBarrier(this.mNativePtr, false);
    }

    public void insertReorderBarrier() {
        nInsertReorderBarrier(this.mNativePtr, true);
    }

    /**
     * Raster canvases hold a bitmap; recording canvases and pointer-wrapped canvases do not, so
     * they return true.
     */
    public boolean isHardwareAccelerated() {
        return this.bitmap == null;
    }

    /**
     * Returns false in every case; native_isOpaque is not consulted.
     */
    public boolean isOpaque() {
        return false;
    }

    public boolean isRecordingFor(Object target) {
        // Compares by identity, so a null target matches any canvas that is not currently
        // recording.
        return target == this.recordingNode;
    }

    public void onPostDraw() {
        nFinish(this.mNativePtr);
    }

    public void onPreDraw(Rect dirty) {
        long nativeCanvas = this.mNativePtr;
        // A non-null dirty rectangle limits preparation to that area; null prepares the whole
        // canvas.
        if (dirty != null) {
            nPrepareDirty(nativeCanvas, dirty.left, dirty.top, dirty.right, dirty.bottom);
        } else {
            nPrepare(nativeCanvas);
        }

    }

    /**
     * The edge type argument is not forwarded; only the geometry reaches native_quickReject, in
     * all three overloads.
     */
    public boolean quickReject(Path path, EdgeType type) {
        return this.native_quickReject(this.mNativePtr, path.getNativeInstance());
    }

    public boolean quickReject(float left, float top, float right, float bottom, EdgeType type) {
        return this.native_quickReject(this.mNativePtr, left, top, right, bottom);
    }

    public boolean quickReject(RectF rect, EdgeType type) {
        return this.native_quickReject(this.mNativePtr, rect.left, rect.top, rect.right, rect.bottom);
    }

    public void release() {
        // Frees the native canvas through the handle; later calls find the handle at 0 and do
        // nothing.
        this.canvasHandle.dispose();
    }

    @Override
    public void restore() {
        // Underflow is tolerated unless compatibility mode is on and the canvas has no bitmap.
        // With sCompatibilityRestore true, a recording canvas passes false and a raster canvas
        // passes true.
        boolean tolerateUnderflow = !sCompatibilityRestore || !this.isHardwareAccelerated();
        this.native_restore(this.mNativePtr, tolerateUnderflow);
    }

    @Override
    public void restoreToCount(int saveCount) {
        // Uses the same underflow rule as restore.
        boolean tolerateUnderflow = !sCompatibilityRestore || !this.isHardwareAccelerated();
        this.native_restoreToCount(this.mNativePtr, saveCount, tolerateUnderflow);
    }

    @Override
    public void rotate(float degrees) {
        this.native_rotate(this.mNativePtr, degrees);
    }

    /**
     * Rotates about (px, py) by moving the pivot to the origin, rotating, then moving back. The
     * three calls compose onto the current matrix in this order, so reordering them rotates about
     * a different point. Example: rotate(90, 10, 10) leaves the point (10, 10) where it was.
     */
    @Override
    public final void rotate(float degrees, float px, float py) {
        this.translate(px, py);
        this.rotate(degrees);
        this.translate(-px, -py);
    }

    @Override
    public int save() {
        // 3 is MATRIX_SAVE_FLAG | CLIP_SAVE_FLAG, so the transform and clip are saved and no layer
        // bits are set.
        return this.native_save(this.mNativePtr, 3);
    }

    @Override
    public int save(int saveFlags) {
        return this.native_save(this.mNativePtr, saveFlags);
    }

    @Override
    public int saveLayer(RectF bounds, Paint paint, int saveFlags) {
        // A null bounds is replaced by the current clip bounds, so the layer covers the visible
        // clip area.
        if (bounds == null) {
            bounds = new RectF(this.getClipBounds());
        }

        return this.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, paint, saveFlags);
    }

    @Override
    public int saveLayerAlpha(RectF bounds, int alpha, int saveFlags) {
        if (bounds == null) {
            bounds = new RectF(this.getClipBounds());
        }

        return this.saveLayerAlpha(bounds.left, bounds.top, bounds.right, bounds.bottom, alpha, saveFlags);
    }

    @Override
    public void scale(float sx, float sy) {
        this.native_scale(this.mNativePtr, sx, sy);
    }

    @Override
    public final void scale(float sx, float sy, float px, float py) {
        // Scales about the pivot by translating, scaling and translating back. Example: scale(2,
        // 2, 5, 5) keeps (5, 5) fixed and maps (6, 5) to 5 + 2*(6-5) = 7, giving (7, 5).
        this.translate(px, py);
        this.scale(sx, sy);
        this.translate(-px, -py);
    }

    /**
     * Replaces only the bitmap field, with no native call; width, height and bitmapFlags keep
     * their values. A null or non-null value changes the result of isHardwareAccelerated and so
     * the behavior of the hardware-only draws and restore.
     */
    public void setBitmap(BitmapEx bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void setDrawFilter(DrawFilter filter) {
        // The Java filter is kept for getDrawFilter, while native code receives its pointer, or 0
        // when the filter is cleared.
        long filterPtr = filter != null ? filter.nativePtr : 0L;
        this.drawFilter = filter;
        this.nativeSetDrawFilter(this.mNativePtr, filterPtr);
    }

    public void setHighContrastText(boolean highContrastText) {
        this.nSetHighContrastText(this.mNativePtr, highContrastText);
    }

    @Override
    public void setMatrix(Matrix matrix) {
        // Null resets the native matrix with pointer 0, in contrast to concat, which ignores null.
        this.native_setMatrix(this.mNativePtr, matrix == null ? 0L : matrix.nativePtr);
    }

    public void setScreenDensity(int density) {
        this.screenDensity = density;
    }

    /**
     * Keeps the Java-side size and the native viewport in step; getWidth and getHeight read these
     * fields rather than querying native code.
     */
    public void setViewport(int width, int height) {
        this.width = width;
        this.height = height;
        this.nSetViewport(this.mNativePtr, width, height);
    }

    @Override
    public void skew(float sx, float sy) {
        this.native_skew(this.mNativePtr, sx, sy);
    }

    public long finishRecording() {
        // Returns the value nFinishRecording produces for this canvas's native pointer.
        return nFinishRecording(this.mNativePtr);
    }

    @Override
    public void translate(float dx, float dy) {
        this.native_translate(this.mNativePtr, dx, dy);
    }

    private static native void finalizer(long nativeCanvas);

    public static native void freeCaches();

    /**
     * Creates the native raster canvas for the bitmap constructor.
     */
    private static native long initRaster(BitmapEx bitmap);

    private static native void nCallDrawGLFunction(long nativeCanvas, long drawGLFunction);

    private static native long nCreateDisplayListCanvas();

    private static native void nDrawCircle(long nativeCanvas, long cx, long cy, long radius, long paint);

    private static native void nDrawGroupLayer(long nativeCanvas, Object group, int x, int y, long paint);

    private static native void nDrawGroupLayerMesh(long nativeCanvas, Object group, int x, int y, int meshWidth, int meshHeight, float[] verts, int vertOffset, int[] colors, int colorOffset, long paint);

    private static native void nDrawPatch(long nativeCanvas, Bitmap bitmap, long chunk, float left, float top, float right, float bottom, long paint);

    private static native void nDrawRects(long nativeCanvas, long region, long paint);

    private static native void nDrawRenderNode(long nativeCanvas, long renderNode);

    private static native void nDrawRoundRect(long nativeCanvas, long left, long top, long right, long bottom, long rx, long ry, long paint);

    private static native void nFinish(long nativeCanvas);

    public static native long nFinishRecording(long nativeCanvas);

    private static native int nGetMaximumTextureHeight();

    private static native int nGetMaximumTextureWidth();

    private static native void nInsertReorderBarrier(long nativeCanvas, boolean enableReorder);

    // The native canvas is a stand-in (see NativeEngine) that is never available.
    private static boolean nIsAvailable() {
        return false;
    }

    private static native void nPrepare(long nativeCanvas);

    private static native void nPrepareDirty(long nativeCanvas, int left, int top, int right, int bottom);

    private static native void nSetHighContrastText(long nativeCanvas, boolean highContrastText);

    private static native void nSetViewport(long nativeCanvas, int width, int height);

    private static native void nativeDrawBitmapMatrix(long nativeCanvas, BitmapEx bitmap, long matrix, long paint);

    private static native void nativeDrawBitmapMesh(long nativeCanvas, BitmapEx bitmap, int meshWidth, int meshHeight, float[] verts, int vertOffset, int[] colors, int colorOffset, long paint);

    private static native void nativeDrawVertices(long nativeCanvas, int mode, int vertexCount, float[] verts, int vertOffset, float[] texs, int texOffset, int[] colors, int colorOffset, short[] indices, int indexOffset, int indexCount, long paint);

    private static native void nativeSetDrawFilter(long nativeCanvas, long filter);

    private static native boolean native_clipPath(long nativeCanvas, long path, int op);

    private static native boolean native_clipRect(long nativeCanvas, float left, float top, float right, float bottom, int op);

    private static native boolean native_clipRegion(long nativeCanvas, long region, int op);

    private static native void native_concat(long nativeCanvas, long matrix);

    private static native void native_drawArc(long nativeCanvas, float left, float top, float right, float bottom, float startAngle, float sweepAngle, boolean useCenter, long paint);

    private native void native_drawBitmap(long nativeCanvas, Bitmap bitmap, float srcLeft, float srcTop, float srcRight, float srcBottom, float dstLeft, float dstTop, float dstRight, float dstBottom, long paint, int screenDensity, int bitmapDensity);

    private native void native_drawBitmap(long nativeCanvas, BitmapEx bitmap, float srcLeft, float srcTop, float srcRight, float srcBottom, float dstLeft, float dstTop, float dstRight, float dstBottom, long paint, int screenDensity, int bitmapDensity);

    private native void native_drawBitmap(long nativeCanvas, BitmapEx bitmap, float left, float top, long paint, int bitmapFlags, int screenDensity, int bitmapDensity);

    private static native void native_drawCircle(long nativeCanvas, float cx, float cy, float radius, long paint);

    private static native void native_drawColor(long nativeCanvas, int color, int mode);

    private static native void native_drawLine(long nativeCanvas, float startX, float startY, float stopX, float stopY, long paint);

    private static native void native_drawLines(long nativeCanvas, float[] pts, int offset, int count, long paint);

    private static native void native_drawOval(long nativeCanvas, float left, float top, float right, float bottom, long paint);

    private static native void native_drawPaint(long nativeCanvas, long paint);

    private static native void native_drawPath(long nativeCanvas, long path, long paint);

    private static native void native_drawPoint(long nativeCanvas, float x, float y, long paint);

    private static native void native_drawPoints(long nativeCanvas, float[] pts, int offset, int count, long paint);

    private static native void native_drawRect(long nativeCanvas, float left, float top, float right, float bottom, long paint);

    private static native void native_drawRoundRect(long nativeCanvas, float left, float top, float right, float bottom, float rx, float ry, long paint);

    private static native void native_drawText(long nativeCanvas, String text, int start, int end, float x, float y, int flags, long paint, long typeface);

    private static native void native_drawText(long nativeCanvas, char[] text, int index, int count, float x, float y, int flags, long paint, long typeface);

    private static native void native_drawTextOnPath(long nativeCanvas, String text, long path, float hOffset, float vOffset, int flags, long paint, long typeface);

    private static native void native_drawTextOnPath(long nativeCanvas, char[] text, int index, int count, long path, float hOffset, float vOffset, int flags, long paint, long typeface);

    private static native void native_drawTextRun(long nativeCanvas, String text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, long paint, long typeface);

    private static native void native_drawTextRun(long nativeCanvas, char[] text, int start, int count, int contextStart, int contextCount, float x, float y, boolean isRtl, long paint, long typeface);

    private static native void native_getCTM(long nativeCanvas, long matrix);

    private static native boolean native_getClipBounds(long nativeCanvas, Rect bounds);

    private static native int native_getHeight(long nativeCanvas);

    private static native int native_getSaveCount(long nativeCanvas);

    private static native int native_getWidth(long nativeCanvas);

    private static native boolean native_isOpaque(long nativeCanvas);

    private static native boolean native_quickReject(long nativeCanvas, float left, float top, float right, float bottom);

    private static native boolean native_quickReject(long nativeCanvas, long path);

    private static native void native_restore(long nativeCanvas, boolean tolerateUnderflow);

    private static native void native_restoreToCount(long nativeCanvas, int saveCount, boolean tolerateUnderflow);

    private static native void native_rotate(long nativeCanvas, float degrees);

    private static native int native_save(long nativeCanvas, int saveFlags);

    private static native int native_saveLayer(long nativeCanvas, float left, float top, float right, float bottom, long paint, int saveFlags);

    private static native int native_saveLayerAlpha(long nativeCanvas, float left, float top, float right, float bottom, int alpha, int saveFlags);

    private static native void native_scale(long nativeCanvas, float sx, float sy);

    private static native void native_setMatrix(long nativeCanvas, long matrix);

    private static native void native_skew(long nativeCanvas, float sx, float sy);

    private static native void native_translate(long nativeCanvas, float dx, float dy);

    /**
     * Each edge type carries the integer code used on the native side; quickReject accepts one but
     * does not pass it on.
     */
    public enum EdgeType {
        BW(0),
        AA(1);

        public final int nativeInt;

        private EdgeType(int nativeInt) {
            this.nativeInt = nativeInt;
        }
    }

    /**
     * Each vertex mode carries the integer code used on the native side.
     */
    public enum VertexMode {
        TRIANGLES(0),
        TRIANGLE_STRIP(1),
        TRIANGLE_FAN(2);

        public final int nativeInt;

        private VertexMode(int nativeInt) {
            this.nativeInt = nativeInt;
        }
    }

    @Override
    public boolean clipRect(RectF rect) {
        // A RectF needs no int-to-float conversion; the operation defaults to INTERSECT.
        return native_clipRect(mNativePtr, rect.left, rect.top, rect.right, rect.bottom, Region.Op.INTERSECT.nativeInt);
    }

    @Override
    public boolean clipRect(RectF rect, Region.Op op) {
        return native_clipRect(mNativePtr, rect.left, rect.top, rect.right, rect.bottom, op.nativeInt);
    }

    @Override
    @Deprecated
    public boolean clipRegion(Region region) {
        // Defaults to INTERSECT, like the other clip overloads that take no operation.
        return clipRegion(region, Region.Op.INTERSECT);
    }

    @Override
    public boolean clipPath(Path path) {
        return clipPath(path, Region.Op.INTERSECT);
    }

    @Override
    public void drawLines(float[] pts, Paint paint) {
        // Uses the whole array: offset 0 and count pts.length.
        drawLines(pts, 0, pts.length, paint);
    }

    @Override
    public void drawPoints(float[] pts, Paint paint) {
        drawPoints(pts, 0, pts.length, paint);
    }

    @Override
    public void drawOval(float left, float top, float right, float bottom, Paint paint) {
        native_drawOval(mNativePtr, left, top, right, bottom, paint.getNativeInstance());
    }

    @Override
    public void drawRect(Rect r, Paint paint) {
        // Integer rectangle coordinates widen to float through the float overload.
        drawRect(r.left, r.top, r.right, r.bottom, paint);
    }

    @Override
    public void drawRect(float left, float top, float right, float bottom, Paint paint) {
        native_drawRect(mNativePtr, left, top, right, bottom, paint.getNativeInstance());
    }

    @Override
    public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
        drawArc(oval.left, oval.top, oval.right, oval.bottom, startAngle, sweepAngle, useCenter, paint);
    }

    @Override
    public boolean clipRect(Rect rect, Region.Op op) {
        return native_clipRect(mNativePtr, rect.left, rect.top, rect.right, rect.bottom, op.nativeInt);
    }

    @Override
    public boolean clipRect(float left, float top, float right, float bottom) {
        return clipRect(left, top, right, bottom, Region.Op.INTERSECT);
    }

    @Override
    public boolean clipRect(float left, float top, float right, float bottom, Region.Op op) {
        return native_clipRect(mNativePtr, left, top, right, bottom, op.nativeInt);
    }

    @Override
    public int saveLayer(RectF bounds, Paint paint) {
        // The default flags, 31, save the matrix, the clip and every layer bit.
        return saveLayer(bounds, paint, Canvas.ALL_SAVE_FLAG);
    }

    @Override
    public int saveLayerAlpha(RectF bounds, int alpha) {
        return saveLayerAlpha(bounds, alpha, Canvas.ALL_SAVE_FLAG);
    }

    @Override
    public boolean clipRect(int left, int top, int right, int bottom) {
        return clipRect((float) left, (float) top, (float) right, (float) bottom);
    }

    @Override
    public void drawCircle(float cx, float cy, float radius, Paint paint) {
        native_drawCircle(mNativePtr, cx, cy, radius, paint.getNativeInstance());
    }

    @Override
    public int saveLayer(float left, float top, float right, float bottom, Paint paint, int saveFlags) {
        // A null paint is sent as pointer 0.
        return native_saveLayer(mNativePtr, left, top, right, bottom,
                paint != null ? paint.getNativeInstance() : 0, saveFlags);
    }

    @Override
    public int saveLayerAlpha(float left, float top, float right, float bottom, int alpha, int saveFlags) {
        // Clamps alpha to the range 0 to 255 before the native call: 300 becomes 255 and -5
        // becomes 0.
        int alphaInt = Math.min(255, Math.max(0, alpha));
        return native_saveLayerAlpha(mNativePtr, left, top, right, bottom, alphaInt,
                saveFlags);
    }

    @Override
    public int saveLayer(float left, float top, float right, float bottom, Paint paint) {
        return saveLayer(left, top, right, bottom, paint, Canvas.ALL_SAVE_FLAG);
    }

    @Override
    public int saveLayerAlpha(float left, float top, float right, float bottom, int alpha) {
        return saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
    }

    @Override
    public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
        drawRoundRect(rect.left, rect.top, rect.right, rect.bottom, rx, ry, paint);
    }

    @Override
    public void drawRoundRect(float left, float top, float right, float bottom, float rx, float ry, Paint paint) {
        native_drawRoundRect(mNativePtr, left, top, right, bottom, rx, ry, paint.getNativeInstance());
    }

    /**
     * Puts the canvas back in the pool for obtain; the native canvas is not released, so a later
     * obtain reuses it. Clearing recordingNode first means isRecordingFor no longer matches the
     * old node.
     */
    public void recycle() {
        recordingNode = null;
        pool.release(this);
    }

    public void setUseBarriers(boolean useBarriers) {
        this.useBarriers = useBarriers;
    }

    /**
     * Reuses a pooled canvas if one is available, otherwise creates a display-list canvas, then
     * binds it to the node. A null node is reported and null is returned, so callers must check
     * the result.
     */
    public static Canvas obtain(RenderNode node) {
        if (node == null) {
            EngineErrorReporter.reportError("node cannot be null");
            return null;
        }
        Canvas canvas = pool.acquire();
        if (canvas == null) {
            canvas = new Canvas();
        }
        canvas.recordingNode = node;
        return canvas;
    }

    /**
     * Holds the native pointer so it is freed at most once: dispose releases it and then sets the
     * field to 0.
     */
    public static final class NativeHandle {
        private long handle;

        public NativeHandle(long handle) {
            this.handle = handle;
        }

        public void dispose() {
            if (handle != 0) {
                releaseNativeCanvas(handle);
                handle = 0;
            }
        }

        @Override
        public void finalize() throws Throwable {
            try {
                dispose();
            } finally {
                super.finalize();
            }
        }
    }

}
