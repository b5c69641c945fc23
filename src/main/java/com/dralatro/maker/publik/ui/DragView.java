/*
 * Holds a box as a centre point in pixels plus a base size times the scale factor mDisf, turned by
 * angle degrees around the centre and optionally flipped. onTouchEvent undoes the turn on the
 * touch point and picks a mode from where the finger lands (a handle, inside the box, or a second
 * finger). It then moves mCenter or changes mDisf and angle, calling the protected notify hooks
 * that a subclass may redirect. onDraw paints the picture through the same turn and flip, then
 * draws the frame and handles at the corners the hit tests use.
 */
package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.core.models.FlipType;

/**
 * A picture laid over the preview that the user moves with one finger, and scales and turns with
 * two fingers or with the handle at its bottom-right corner. With controls shown, the top-left
 * handle deletes it and the top-right one mirrors it. Place and size are kept as fractions of the
 * container, so getSrcRectF / getShowRectF give the box as fractions (unturned).
 */
public class DragView extends View {

    /** Hears the delete handle. */
    public interface onDelListener {
        void onDelete(DragView view);
    }

    /** Hears the mirror handle, with the new flip. */
    public interface onMirrorListener {
        void onMirror(DragView view, FlipType flipType);
    }

    /** Hears a move, scale or turn, and the finger leaving. */
    public interface OnTouchListener {
        void onRectChange(DragView view);

        void onTouchUp(DragView view);

        void onZoomChange();
    }

    /**
     * Handle size in pixels: circles are drawn with radius 14 and hit within 42 of the corner, and
     * a drag counts as moved beyond 14.
     */
    private static final float HANDLE = 28f;

    /**
     * Never below 1, so the divisions in getSrcRectF always have a nonzero divisor.
     */
    protected final int containerWidth;
    protected final int containerHeight;
    protected final PointF mCenter = new PointF();
    protected float baseWidth;
    protected float baseHeight;
    protected float mDisf;
    protected float angle;
    protected FlipType flipType;
    private Bitmap bitmap;
    private boolean control;
    private boolean showControl = true;
    private onDelListener delListener;
    private onMirrorListener mirrorListener;
    private OnTouchListener touchListener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 0 means no gesture, 1 dragging with one finger, 2 scaling and turning with two fingers, and
     * 3 scaling and turning with the corner handle.
     */
    private int mode;
    private float lastX;
    private float lastY;
    private float lastDistance;
    private float lastAngle;
    private float downX;
    private float downY;
    /**
     * Set to true once the finger strays more than HANDLE / 2 from downX/downY, which stops the
     * lift from counting as a tap.
     */
    private boolean moved;

    public DragView(Context context, int rotation, float scale, int[] containerSize, PointF centerFraction,
                    String imagePath, FlipType flipType) {
        this(context, rotation, scale, containerSize, flipType);
        setImageStyle(imagePath, true);
        update(centerFraction);
    }

    protected DragView(Context context, int rotation, float scale, int[] containerSize, FlipType flipType) {
        super(context);
        containerWidth = Math.max(1, containerSize[0]);
        containerHeight = Math.max(1, containerSize[1]);
        angle = rotation;
        mDisf = scale;
        this.flipType = flipType == null ? FlipType.FLIP_TYPE_NONE : flipType;
        // The default box is a square a third of the container width, until setImageStyle reshapes
        // it.
        baseWidth = containerWidth / 3f;
        baseHeight = baseWidth;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.WHITE);
    }

    /** The picture shown in the box; its shape sets the box's shape. */
    public void setImageStyle(String path, boolean keepSize) {
        Bitmap old = bitmap;
        bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (old != null && old != bitmap) {
            old.recycle();
        }
        if (bitmap != null && bitmap.getWidth() > 0) {
            // Width is kept and height follows the picture's aspect: with baseWidth 360, a 200x100
            // picture gives baseHeight 180.
            baseHeight = baseWidth * bitmap.getHeight() / bitmap.getWidth();
        }
        invalidate();
    }

    public void setControl(boolean control) {
        this.control = control;
        invalidate();
    }

    public void setShowControl(boolean showControl) {
        this.showControl = showControl;
        invalidate();
    }

    public void setDelListener(onDelListener listener) {
        delListener = listener;
    }

    public void setMirrorListener(onMirrorListener listener) {
        mirrorListener = listener;
    }

    public void setTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    /** Moves the box's centre to this point (fractions of the container). */
    public void update(PointF centerFraction) {
        if (centerFraction != null) {
            // Example: (0.5, 0.25) in a 1080x1920 container puts the centre at (540, 480); null is
            // ignored.
            mCenter.set(centerFraction.x * containerWidth, centerFraction.y * containerHeight);
            invalidate();
        }
    }

    public void setSize(float disf) {
        mDisf = disf;
        invalidate();
    }

    public float getDisf() {
        return mDisf;
    }

    public void setAngle(int angle) {
        this.angle = angle;
        invalidate();
    }

    public int getRotateAngle() {
        return (int) angle;
    }

    public FlipType getFlipType() {
        return flipType;
    }

    public void setFlipType(FlipType flipType) {
        this.flipType = flipType == null ? FlipType.FLIP_TYPE_NONE : flipType;
        invalidate();
    }

    /** The box's centre in pixels. */
    public Point getCenter() {
        return new Point((int) mCenter.x, (int) mCenter.y);
    }

    /** The unturned box as fractions of the container. */
    public RectF getSrcRectF() {
        // Example: a 1080x1920 container, base 360x180, mDisf 1 and centre (540, 960) give a box
        // of 360..720 by 870..1050, returned as about 0.333..0.667 by 0.453..0.547. The angle is
        // ignored, so a turned box's corners may lie outside this rect.
        RectF box = box();
        return new RectF(box.left / containerWidth, box.top / containerHeight,
                box.right / containerWidth, box.bottom / containerHeight);
    }

    public RectF getShowRectF() {
        return getSrcRectF();
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    protected RectF box() {
        float w = baseWidth * mDisf / 2;
        float h = baseHeight * mDisf / 2;
        return new RectF(mCenter.x - w, mCenter.y - h, mCenter.x + w, mCenter.y + h);
    }

    /** The touch point turned back into the box's unturned frame. */
    private PointF unturned(float x, float y) {
        Matrix m = new Matrix();
        // Turning the point by -angle around the centre lets the hit tests compare it with the
        // axis-aligned box() instead of a turned one.
        m.setRotate(-angle, mCenter.x, mCenter.y);
        float[] p = {x, y};
        m.mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    private static boolean near(PointF p, float x, float y) {
        return Math.hypot(p.x - x, p.y - y) <= HANDLE * 1.5f;
    }

    protected void notifyChanged() {
        if (touchListener != null) {
            touchListener.onRectChange(this);
        }
    }

    protected void notifyZoom() {
        if (touchListener != null) {
            touchListener.onZoomChange();
        }
    }

    protected void notifyUp() {
        if (touchListener != null) {
            touchListener.onTouchUp(this);
        }
    }

    /** A tap on the box without a move. */
    protected void notifyTap() {
        // performClick lets an ordinary click listener hear a tap on the box.
        performClick();
    }

    protected void notifyDelete() {
        if (delListener != null) {
            delListener.onDelete(this);
        }
    }

    protected void notifyMirror() {
        if (mirrorListener != null) {
            mirrorListener.onMirror(this, flipType);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without control the view declines the down, so touches pass to views beneath it.
        if (!control) {
            return false;
        }
        RectF box = box();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                PointF p = unturned(event.getX(), event.getY());
                // Handles are tested before the inside-box check because their hit circles reach
                // outside the box. Where they overlap, delete wins over mirror, and mirror over
                // the scale handle.
                if (showControl && near(p, box.left, box.top)) {
                    notifyDelete();
                    mode = 0;
                    return true;
                }
                if (showControl && near(p, box.right, box.top)) {
                    // Toggles the horizontal part of the flip: NONE and HORIZONTAL swap, VERTICAL
                    // and VERTICAL_HORIZONTAL swap, and any other value becomes HORIZONTAL.
                    flipType = flipType == FlipType.FLIP_TYPE_HORIZONTAL ? FlipType.FLIP_TYPE_NONE
                            : flipType == FlipType.FLIP_TYPE_VERTICAL ? FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL
                            : flipType == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL ? FlipType.FLIP_TYPE_VERTICAL
                            : FlipType.FLIP_TYPE_HORIZONTAL;
                    invalidate();
                    notifyMirror();
                    mode = 0;
                    return true;
                }
                if (showControl && near(p, box.right, box.bottom)) {
                    mode = 3;
                    // The handle is measured from the centre in view coordinates, because
                    // scaleAndTurn compares it with later raw positions, not unturned ones.
                    lastDistance = (float) Math.hypot(event.getX() - mCenter.x, event.getY() - mCenter.y);
                    lastAngle = (float) Math.toDegrees(Math.atan2(event.getY() - mCenter.y, event.getX() - mCenter.x));
                    return true;
                }
                if (!box.contains(p.x, p.y)) {
                    return false;
                }
                mode = 1;
                lastX = event.getX();
                lastY = event.getY();
                downX = lastX;
                downY = lastY;
                moved = false;
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts the two-finger mode; a third finger changes
                // nothing.
                if (event.getPointerCount() == 2) {
                    mode = 2;
                    lastDistance = spacing(event);
                    lastAngle = turn(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    moved = moved || Math.hypot(event.getX() - downX, event.getY() - downY) > HANDLE / 2;
                    // The centre follows the finger by the change since the last event, so the box
                    // keeps its offset from where it was grabbed.
                    mCenter.offset(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                    notifyChanged();
                } else if (mode == 2 && event.getPointerCount() >= 2) {
                    float d = spacing(event);
                    float a = turn(event);
                    scaleAndTurn(d, a);
                } else if (mode == 3) {
                    float d = (float) Math.hypot(event.getX() - mCenter.x, event.getY() - mCenter.y);
                    float a = (float) Math.toDegrees(Math.atan2(event.getY() - mCenter.y, event.getX() - mCenter.x));
                    scaleAndTurn(d, a);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either of two fingers ends the gesture, and the remaining finger does
                // not go back to dragging.
                mode = 0;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap needs a one-finger drag started inside the box, no move past the
                // threshold, and a real lift rather than a cancel. notifyUp fires in every case,
                // even after a delete or mirror.
                if (mode == 1 && !moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    notifyTap();
                }
                mode = 0;
                notifyUp();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scaleAndTurn(float distance, float turn) {
        if (lastDistance > 0) {
            // Scale follows the ratio of distances: with mDisf 1, lastDistance 100 and distance
            // 150 it becomes 1.5, and it never falls below 0.1.
            mDisf = Math.max(0.1f, mDisf * distance / lastDistance);
        }
        // The angle grows by the change since the last event and is not wrapped. When atan2 jumps
        // from 179 to -179 it adds -358, which draws like +2, so getRotateAngle can go beyond
        // -360..360.
        angle += turn - lastAngle;
        lastDistance = distance;
        lastAngle = turn;
        invalidate();
        notifyZoom();
        notifyChanged();
    }

    private static float spacing(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float turn(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF box = box();
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.save();
            canvas.rotate(angle, mCenter.x, mCenter.y);
            // The flip is a negative scale around the centre applied after the turn, so the
            // picture mirrors along its own axes.
            float sx = flipType == FlipType.FLIP_TYPE_HORIZONTAL || flipType == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL ? -1 : 1;
            float sy = flipType == FlipType.FLIP_TYPE_VERTICAL || flipType == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL ? -1 : 1;
            canvas.scale(sx, sy, mCenter.x, mCenter.y);
            canvas.drawBitmap(bitmap, null, box, null);
            canvas.restore();
        }
        // Controls are drawn after restore, so they are turned but never mirrored, and the handles
        // stay at the corners the touch code tests.
        drawControls(canvas);
    }

    /** The frame and handles around the box, while the controls are on. */
    protected void drawControls(Canvas canvas) {
        if (!control) {
            return;
        }
        RectF box = box();
        canvas.save();
        canvas.rotate(angle, mCenter.x, mCenter.y);
        canvas.drawRect(box, borderPaint);
        if (showControl) {
            // These corner positions must match the near() tests in onTouchEvent: top-left
            // deletes, top-right mirrors, and bottom-right scales and turns.
            canvas.drawCircle(box.left, box.top, HANDLE / 2, handlePaint);
            canvas.drawCircle(box.right, box.top, HANDLE / 2, handlePaint);
            canvas.drawCircle(box.right, box.bottom, HANDLE / 2, handlePaint);
        }
        canvas.restore();
    }
}
