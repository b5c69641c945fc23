/*
 * Draws a crop frame over a picture that is fitted, centered and aspect-kept, into the padded
 * view, and lets a finger drag the frame or resize it by a corner. The picture and frame are held
 * in picture pixels. updateMatrix maps them into view coordinates on every draw and touch, and the
 * inverse matrix turns finger deltas back into picture pixels for dragBy. A touch-down picks the
 * mode that the following moves use until up or cancel. Moves and aspect changes notify both
 * listeners. An up that neither moved the finger nor changed the frame counts as a tap for
 * playback.
 */
package com.dralatro.maker.publik.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A crop frame drawn over a picture of {@link #getPhoto() photo} size, fitted into the view. The
 * frame can be dragged (when {@link #setCanMove movable}) and resized at its corners (unless
 * {@link #setLockSize locked}); an aspect set with {@link #applyAspect} is kept while resizing.
 * {@link #getCrop()} is in photo pixels, {@link #getCropF()} relative to the photo (0..1).
 */
public class CropView extends View {

    /** Told when the frame moves and when a tap should toggle playback. */
    public interface ICropListener {
        /**
         * Called through notifyMove after applyAspect and after each drag step while a mode is
         * active.
         */
        void onMove();

        /**
         * Called on up only when the finger stayed within half the touch slop and the frame is
         * unchanged since the down.
         */
        void onPlayState();
    }

    /** Told about every move and about the start and end of a touch. */
    public interface ITouchListener {
        void onMove();

        void onTouchDown();

        /**
         * Also called on cancel, since that case shares the up path.
         */
        void onTouchUp();
    }

    /**
     * Touch modes chosen by hitTest at the down and cleared at up or cancel.
     */
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int LEFT_TOP = 2;
    private static final int RIGHT_TOP = 3;
    private static final int LEFT_BOTTOM = 4;
    private static final int RIGHT_BOTTOM = 5;

    /**
     * photo and crop are in picture pixels. viewPhoto and viewCrop are the same rectangles in view
     * coordinates, recomputed by updateMatrix. downCrop is the frame at the down, used to tell a
     * tap from an edit.
     */
    private final RectF photo = new RectF();
    private final RectF crop = new RectF();
    private final RectF viewPhoto = new RectF();
    private final RectF viewCrop = new RectF();
    private final RectF downCrop = new RectF();
    /**
     * toView maps picture pixels into the padded view area. toPhoto is its inverse and converts
     * finger deltas.
     */
    private final Matrix toView = new Matrix();
    private final Matrix toPhoto = new Matrix();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint();
    private final Path shadowPath = new Path();
    /**
     * Half-side of the square hit area around each corner; a quarter of it is the corner circle's
     * radius and half of it is the tap threshold.
     */
    private final float touchSlop;
    /**
     * Smallest frame side in view pixels, converted to picture pixels in dragBy.
     */
    private final float minSide;

    /**
     * Used only to detect quarter-turn changes between calls to initialize.
     */
    private int rotation;
    /**
     * A value of 0 or less in either aspect field means the frame's shape is free.
     */
    private float aspectX;
    private float aspectY;
    private boolean canMove = true;
    private boolean lockSize;
    private boolean showBorder = true;
    private int touchMode = NONE;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private ICropListener cropListener;
    private ITouchListener touchListener;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // For example, a density of 3 gives a 72 px slop and a 120 px minimum side.
        touchSlop = 24 * density;
        minSide = 40 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        shadowPaint.setColor(0x99000000);
    }

    /** Sets the frame (crop) inside the picture (photo), both in picture pixels; a quarter turn of rotation turns the kept aspect too. */
    public void initialize(RectF crop, RectF photo, int rotation) {
        this.photo.set(photo);
        // A null or empty frame takes the whole picture, then the frame is clipped to the picture.
        this.crop.set(crop == null || crop.isEmpty() ? photo : crop);
        this.crop.intersect(this.photo);
        // For example, going from 0 to 90 gives 90 % 180 != 0, so a kept 16:9 becomes 9:16. Going
        // from 0 to 180 keeps it.
        if ((rotation - this.rotation) % 180 != 0) {
            float x = aspectX;
            aspectX = aspectY;
            aspectY = x;
        }
        this.rotation = rotation;
        invalidate();
    }

    /** Keeps the frame at width : height = x : y; 0 for both frees the aspect. */
    public void applyAspect(float x, float y) {
        aspectX = x;
        aspectY = y;
        if (x <= 0 || y <= 0 || photo.isEmpty()) {
            invalidate();
            return;
        }
        // Finds the largest rectangle of this ratio inside the picture. For a 1000x500 picture at
        // 1:1, the height 1000 exceeds 500, so the frame becomes 500x500, centered on the old
        // frame and then shifted back inside.
        float ratio = x / y;
        float width = photo.width();
        float height = width / ratio;
        if (height > photo.height()) {
            height = photo.height();
            width = height * ratio;
        }
        float cx = crop.isEmpty() ? photo.centerX() : crop.centerX();
        float cy = crop.isEmpty() ? photo.centerY() : crop.centerY();
        crop.set(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2);
        keepInside();
        invalidate();
        notifyMove();
    }

    public RectF getCrop() {
        // Returns a copy, so callers cannot move the frame.
        return new RectF(crop);
    }

    public RectF getPhoto() {
        return new RectF(photo);
    }

    /** The frame relative to the picture, each side 0..1. */
    public RectF getCropF() {
        // With no picture the full range is returned, which also avoids dividing by zero. For a
        // picture spanning 0..1000, a left side at 250 gives 0.25.
        if (photo.isEmpty()) {
            return new RectF(0, 0, 1, 1);
        }
        return new RectF((crop.left - photo.left) / photo.width(), (crop.top - photo.top) / photo.height(),
                (crop.right - photo.left) / photo.width(), (crop.bottom - photo.top) / photo.height());
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public void setLockSize(boolean lockSize) {
        this.lockSize = lockSize;
    }

    /** Keeps the frame inside the picture's border (as it always is here); its border and corners stay drawn. */
    public void setUnAbleBorder() {
        invalidate();
    }

    public void setIcropListener(ICropListener listener) {
        this.cropListener = listener;
    }

    public void setTouchListener(ITouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * A frame larger than the picture first takes the picture's span on that axis, then is
     * shifted, never resized, back inside. For example, 650..1150 in a 0..1000 picture moves by
     * -150.
     */
    private void keepInside() {
        if (crop.width() > photo.width()) {
            crop.left = photo.left;
            crop.right = photo.right;
        }
        if (crop.height() > photo.height()) {
            crop.top = photo.top;
            crop.bottom = photo.bottom;
        }
        float dx = 0;
        float dy = 0;
        if (crop.left < photo.left) {
            dx = photo.left - crop.left;
        } else if (crop.right > photo.right) {
            dx = photo.right - crop.right;
        }
        if (crop.top < photo.top) {
            dy = photo.top - crop.top;
        } else if (crop.bottom > photo.bottom) {
            dy = photo.bottom - crop.bottom;
        }
        crop.offset(dx, dy);
    }

    /**
     * Returns false before layout or without a picture, so drawing and touch handling both stop.
     * Recomputing each time picks up size and padding changes.
     */
    private boolean updateMatrix() {
        if (photo.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        RectF bounds = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        toView.setRectToRect(photo, bounds, Matrix.ScaleToFit.CENTER);
        toView.invert(toPhoto);
        toView.mapRect(viewPhoto, photo);
        toView.mapRect(viewCrop, crop);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!updateMatrix()) {
            return;
        }
        shadowPath.reset();
        // With even-odd filling, the frame's area is covered twice and stays clear, so only the
        // picture outside the frame is shaded.
        shadowPath.setFillType(Path.FillType.EVEN_ODD);
        shadowPath.addRect(viewPhoto, Path.Direction.CW);
        shadowPath.addRect(viewCrop, Path.Direction.CW);
        canvas.drawPath(shadowPath, shadowPaint);
        if (showBorder) {
            canvas.drawRect(viewCrop, borderPaint);
            float r = touchSlop / 4;
            canvas.drawCircle(viewCrop.left, viewCrop.top, r, borderPaint);
            canvas.drawCircle(viewCrop.right, viewCrop.top, r, borderPaint);
            canvas.drawCircle(viewCrop.left, viewCrop.bottom, r, borderPaint);
            canvas.drawCircle(viewCrop.right, viewCrop.bottom, r, borderPaint);
        }
    }

    /**
     * Corners are tried before the interior, in this order, so on a frame smaller than twice the
     * slop the top-left corner wins. A locked size skips the corners, and a frame that cannot move
     * ignores touches inside it.
     */
    private int hitTest(float x, float y) {
        if (!lockSize) {
            if (near(x, y, viewCrop.left, viewCrop.top)) {
                return LEFT_TOP;
            }
            if (near(x, y, viewCrop.right, viewCrop.top)) {
                return RIGHT_TOP;
            }
            if (near(x, y, viewCrop.left, viewCrop.bottom)) {
                return LEFT_BOTTOM;
            }
            if (near(x, y, viewCrop.right, viewCrop.bottom)) {
                return RIGHT_BOTTOM;
            }
        }
        return viewCrop.contains(x, y) && canMove ? MOVE : NONE;
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.abs(x - px) < touchSlop && Math.abs(y - py) < touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false at the down means Android delivers no further events of that gesture.
        if (!updateMatrix()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = hitTest(x, y);
                lastX = downX = x;
                lastY = downY = y;
                downCrop.set(crop);
                if (touchListener != null) {
                    touchListener.onTouchDown();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchMode != NONE) {
                    float[] d = {x - lastX, y - lastY};
                    // mapVectors ignores translation, so only the scale applies: at a view scale
                    // of 0.5, 10 view px become 20 picture px.
                    toPhoto.mapVectors(d);
                    dragBy(d[0], d[1]);
                    lastX = x;
                    lastY = y;
                    invalidate();
                    notifyMove();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(x - downX) < touchSlop / 2 && Math.abs(y - downY) < touchSlop / 2
                        && crop.equals(downCrop) && cropListener != null) {
                    cropListener.onPlayState();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                if (touchListener != null) {
                    touchListener.onTouchUp();
                }
                return true;
            default:
                // Other actions, such as extra pointers, go to the default handling.
                return super.onTouchEvent(event);
        }
    }

    private void dragBy(float dx, float dy) {
        if (touchMode == MOVE) {
            // The delta is clamped so the frame stops at the edge. With left at 100, the picture
            // at 0 and dx of -150, the frame moves by -100.
            crop.offset(Math.max(photo.left - crop.left, Math.min(dx, photo.right - crop.right)),
                    Math.max(photo.top - crop.top, Math.min(dy, photo.bottom - crop.bottom)));
            keepInside();
            return;
        }
        float[] scale = new float[9];
        toView.getValues(scale);
        // A zero scale falls back to the view-pixel value.
        float min = scale[Matrix.MSCALE_X] > 0 ? minSide / scale[Matrix.MSCALE_X] : minSide;
        RectF next = new RectF(crop);
        if (aspectX > 0 && aspectY > 0 && Math.abs(dy) * aspectX > Math.abs(dx) * aspectY) { // a move mostly up or down: the height follows the finger, the width the shape
            // For example, at 16:9 on the top-left corner, a dy of -18 gives a dx of -32, so both
            // sides grow outward. The top-right corner gets +32.
            dx = (touchMode == LEFT_TOP || touchMode == RIGHT_BOTTOM ? dy : -dy) * aspectX / aspectY;
        }
        switch (touchMode) {
            case LEFT_TOP:
                next.left += dx;
                next.top += dy;
                break;
            case RIGHT_TOP:
                next.right += dx;
                next.top += dy;
                break;
            case LEFT_BOTTOM:
                next.left += dx;
                next.bottom += dy;
                break;
            // This default branch is the bottom-right corner.
            default:
                next.right += dx;
                next.bottom += dy;
                break;
        }
        // a corner dragged past the picture's edge stops flush at it and follows the finger along the other side
        next.set(Math.max(next.left, photo.left), Math.max(next.top, photo.top), Math.min(next.right, photo.right),
                Math.min(next.bottom, photo.bottom));
        // The height is rederived from the width and applied to the dragged edge. room is the span
        // from the fixed edge to the picture edge ahead. At 1:1, dragging bottom-right with the
        // top at 100, the bottom at 500 and a width of 600, the height is cut to 400 and the right
        // side is set to left + 400.
        if (aspectX > 0 && aspectY > 0) {
            float height = next.width() * aspectY / aspectX;
            float room = touchMode == LEFT_TOP || touchMode == RIGHT_TOP ? next.bottom - photo.top : photo.bottom - next.top;
            if (height > room) { // the height stops flush, the width with it: the shape kept
                height = room;
                if (touchMode == LEFT_TOP || touchMode == LEFT_BOTTOM) {
                    next.left = next.right - height * aspectX / aspectY;
                } else {
                    next.right = next.left + height * aspectX / aspectY;
                }
            }
            if (touchMode == LEFT_TOP || touchMode == RIGHT_TOP) {
                next.top = next.bottom - height;
            } else {
                next.bottom = next.top + height;
            }
        }
        // A step that would make the frame too small is dropped whole, leaving the last valid
        // frame.
        if (next.width() < min || next.height() < min) {
            return;
        }
        crop.set(next);
    }

    /**
     * Both listeners hear every move. initialize does not call this.
     */
    private void notifyMove() {
        if (cropListener != null) {
            cropListener.onMove();
        }
        if (touchListener != null) {
            touchListener.onMove();
        }
    }
}
