/*
 * An image view that the user moves, resizes and rotates by touch, acting on whichever view its
 * touch listener receives. When a finger goes down, onTouch records the view's bounds, rotation
 * and raw pointer position. It picks a mode from where the first finger landed, or switches to
 * pinch mode when a second finger lands, then passes every event to delDrag. On each move, delDrag
 * turns the change since the last event into a new layout or rotation and stores the new raw
 * position, so a down event must seed the shared ori* and lastX/lastY fields before moves make
 * sense.
 */
package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import drawable.DrawableUtils;

public class DragScaleView extends AppCompatImageView implements View.OnTouchListener {

    /**
     * Mode codes held in dragDirection; getDirection and delDrag use the same values as bare
     * literals, with 33 marking a two-finger pinch.
     */
    private static final int BOTTOM = 23;
    private static final int CENTER = 25;
    private static final int LEFT = 22;
    private static final int LEFT_BOTTOM = 19;
    private static final int LEFT_TOP = 17;
    private static final int RIGHT = 24;
    private static final int RIGHT_BOTTOM = 20;
    private static final int RIGHT_TOP = 18;
    private static final int TOP = 21;
    private static final int TOUCH_TWO = 33;
    private static final int touchDistance = 80;
    /**
     * Current gesture mode, or 0 after a finger lifts, which matches no case so moves change
     * nothing.
     */
    private int dragDirection;
    /**
     * Raw screen position of the last handled event; each move uses the difference from it, so
     * changes build up per event rather than from the gesture start.
     */
    protected int lastX;
    protected int lastY;
    /**
     * Margin in pixels a view may extend past each screen edge; the edge helpers also add twice
     * this to their 200 px floor, giving a minimum width or height of 600.
     */
    private int offset = 200;
    /**
     * Finger spacing captured when the second finger lands; pinch scale factors are measured
     * against it for the whole pinch.
     */
    private float oriDis = 1.0f;
    /**
     * Working bounds edited by the edge helpers and then passed to layout; taken from the view on
     * each finger down.
     */
    private int oriBottom;
    private int oriLeft;
    private float oriRotation = 0.0f;
    private int oriRight;
    private int oriTop;
    protected int screenHeight;
    protected int screenWidth;

    /**
     * Takes the limits directly instead of reading them from the display as the other constructors
     * do.
     */
    public DragScaleView(Context context, int i, int i2) {
        super(context);
        setOnTouchListener(this);
        this.screenWidth = i;
        this.screenHeight = i2;
    }

    /**
     * Moves the bottom edge by i, caps it at screenHeight plus offset, then pushes it down if the
     * height would fall under 600; only the field changes and the caller lays out the view.
     */
    private void bottom(View view, int i) {
        int i2 = this.oriBottom + i;
        this.oriBottom = i2;
        int i3 = this.screenHeight;
        int i4 = this.offset;
        if (i2 > i3 + i4) {
            i2 = i3 + i4;
            this.oriBottom = i2;
        }
        // With oriTop 100, a bottom of 500 gives 500-100-400 = 0 < 200, so bottom becomes 700.
        if (i2 - this.oriTop - (i4 * 2) < 200) {
            this.oriBottom = this.oriTop + 200 + (i4 * 2);
        }
    }

    /**
     * Shifts the live layout by the deltas and clamps each axis to [-offset, screen + offset],
     * moving the opposite edge with it so the size is kept.
     */
    private void center(View view, int i, int i2) {
        int left = view.getLeft() + i;
        int top = view.getTop() + i2;
        int right = view.getRight() + i;
        int bottom = view.getBottom() + i2;
        int i3 = this.offset;
        int i4 = -i3;
        if (left < i4) {
            left = i4;
            right = left + view.getWidth();
        }
        int i5 = this.screenWidth;
        if (right > i5 + i3) {
            right = i5 + i3;
            left = right - view.getWidth();
        }
        int i6 = -i3;
        if (top < i6) {
            top = i6;
            bottom = view.getHeight() + top;
        }
        int i7 = this.screenHeight;
        if (bottom > i7 + i3) {
            bottom = i7 + i3;
            top = bottom - view.getHeight();
        }
        view.layout(left, top, right, bottom);
    }

    /**
     * Needs an event holding at least two pointers.
     */
    private float distance(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    private void left(View view, int i) {
        int i2 = this.oriLeft + i;
        this.oriLeft = i2;
        int i3 = this.offset;
        if (i2 < (-i3)) {
            i2 = -i3;
            this.oriLeft = i2;
        }
        // With oriRight 700, a left of 150 gives 700-150-400 = 150 < 200, so left becomes 100.
        if (this.oriRight - i2 - (i3 * 2) < 200) {
            this.oriLeft = (this.oriRight - (i3 * 2)) - 200;
        }
    }

    private void right(View view, int i) {
        int i2 = this.oriRight + i;
        this.oriRight = i2;
        int i3 = this.screenWidth;
        int i4 = this.offset;
        if (i2 > i3 + i4) {
            i2 = i3 + i4;
            this.oriRight = i2;
        }
        if (i2 - this.oriLeft - (i4 * 2) < 200) {
            this.oriRight = this.oriLeft + 200 + (i4 * 2);
        }
    }

    /**
     * Signed degrees swept about a pivot between the previous and current raw positions; the pivot
     * comes from the stored bounds through DrawableUtils.getCenterX and is shifted by the parent's
     * screen location into the raw coordinates' frame.
     */
    private float rotation(MotionEvent motionEvent) {
        float rawX = motionEvent.getRawX();
        float rawY = motionEvent.getRawY();
        int interpolate = DrawableUtils.getCenterX(this.oriRight, this.oriLeft, 2, this.oriLeft);
        int interpolate2 = DrawableUtils.getCenterX(this.oriBottom, this.oriTop, 2, this.oriTop);
        int[] parentLoc = new int[2];
        if (getParent() instanceof View) {
            ((View) getParent()).getLocationOnScreen(parentLoc);
        }
        interpolate += parentLoc[0];
        interpolate2 += parentLoc[1];
        int i = this.lastX;
        int i2 = this.lastY;
        return angle(new Point(interpolate, interpolate2), new Point(i, i2), new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY()));
    }

    private void top(View view, int i) {
        int i2 = this.oriTop + i;
        this.oriTop = i2;
        int i3 = this.offset;
        if (i2 < (-i3)) {
            i2 = -i3;
            this.oriTop = i2;
        }
        if (this.oriBottom - i2 - (i3 * 2) < 200) {
            this.oriTop = (this.oriBottom - (i3 * 2)) - 200;
        }
    }

    /**
     * Law of cosines for the angle at point between the rays to point2 and point3, signed by the
     * 2D cross product so a clockwise turn on screen (y grows downward) is positive, as
     * setRotation expects. Example: point (0,0), point2 (10,0), point3 (0,10) give 100, 100 and
     * 200, cosine 0, cross product 100, so +90.
     */
    public float angle(Point point, Point point2, Point point3) {
        float x = point2.x - point.x;
        float y = point2.y - point.y;
        float x2 = point3.x - point.x;
        float y2 = point3.y - point.y;
        float f = (x * x) + (y * y);
        float f2 = (x2 * x2) + (y2 * y2);
        boolean z = (point3.y - point.y) * (point2.x - point.x) - (point3.x - point.x) * (point2.y - point.y) > 0;
        double cos = (f + f2 - ((point3.y - point2.y) * (point3.y - point2.y) + (point3.x - point2.x) * (point3.x - point2.x))) / (Math.sqrt(f2) * (Math.sqrt(f) * 2.0));
        // keep the cosine within the domain of acos
        if (cos > 1.0) {
            cos = 1.0;
        } else if (cos < -1.0) {
            cos = -1.0;
        }
        double acos = Math.acos(cos);
        return (float) (z ? Math.toDegrees(acos) : -Math.toDegrees(acos));
    }

    /**
     * Takes a masked action code: up (1) and pointer up (6) clear the mode, move (2) applies it,
     * and anything else is ignored.
     */
    public void delDrag(View view, MotionEvent motionEvent, int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 6) {
                    return;
                }
            } else {
                int rawX = (int) ((int) motionEvent.getRawX() - this.lastX);
                int rawY = (int) ((int) motionEvent.getRawY() - this.lastY);
                int i2 = this.dragDirection;
                if (i2 == 33) {
                    float distance = distance(motionEvent);
                    float f = distance / this.oriDis;
                    int i3 = this.oriRight;
                    int i4 = this.oriLeft;
                    // Per-edge growth is the size change implied by the scale factor divided by
                    // 50, applied again on every move; a 400 px width at factor 1.5 grows
                    // (600-400)/50 = 4 px per side per event.
                    int i5 = (int) (((i3 - i4) * f) - (i3 - i4)) / 50;
                    int i6 = this.oriBottom;
                    int i7 = this.oriTop;
                    int i8 = (int) (((i6 - i7) * f) - (i6 - i7)) / 50;
                    // Fingers 10 px apart or closer change nothing, though the view is still laid
                    // out.
                    if (distance > 10.0f) {
                        // Left and top take the negated amount so the box grows or shrinks on both
                        // sides, each edge still clamped.
                        left(view, -i5);
                        top(view, -i8);
                        right(view, i5);
                        bottom(view, i8);
                    }
                    view.layout(this.oriLeft, this.oriTop, this.oriRight, this.oriBottom);
                } else {
                    switch (i2) {
                        // Every corner rotates, adding the angle swept since the previous event to
                        // the running rotation.
                        case 17:
                            float rotation = oriRotation + rotation(motionEvent);
                            oriRotation = rotation;
                            view.setRotation(rotation);
                            break;
                        case 18:
                            float rotation2 = oriRotation + rotation(motionEvent);
                            oriRotation = rotation2;
                            view.setRotation(rotation2);
                            break;
                        case 19:
                            float rotation3 = oriRotation + rotation(motionEvent);
                            oriRotation = rotation3;
                            view.setRotation(rotation3);
                            break;
                        case 20:
                            float rotation4 = oriRotation + rotation(motionEvent);
                            oriRotation = rotation4;
                            view.setRotation(rotation4);
                            break;
                        // Edge modes move one side by the matching delta, then lay out from the
                        // working bounds.
                        case 21:
                            top(view, rawY);
                            view.layout(oriLeft, oriTop, oriRight, oriBottom);
                            break;
                        case 22:
                            left(view, rawX);
                            view.layout(oriLeft, oriTop, oriRight, oriBottom);
                            break;
                        case 23:
                            bottom(view, rawY);
                            view.layout(oriLeft, oriTop, oriRight, oriBottom);
                            break;
                        case 24:
                            right(view, rawX);
                            view.layout(oriLeft, oriTop, oriRight, oriBottom);
                            break;
                        case 25:
                            center(view, rawX, rawY);
                            break;
                    }
                }
                // Stored after every move, pinches included, so the next delta starts here.
                lastX = (int) motionEvent.getRawX();
                lastY = (int) motionEvent.getRawY();
                return;
            }
        }
        // Lifting any finger ends the gesture; the remaining finger does nothing until a new
        // first-finger down.
        dragDirection = 0;
    }

    /**
     * Sorts a view-local touch into 80 px corner zones, giving top-left 17, top-right 18,
     * bottom-left 19 and bottom-right 20, and 25 elsewhere. Example: a 400x300 view touched at
     * (350, 20) has x ≥ 80, y < 80 and 400-350 = 50 < 80, so 18.
     */
    public int getDirection(View view, int i, int i2) {
        int left = view.getLeft();
        int right = view.getRight();
        int bottom = view.getBottom();
        int top = view.getTop();
        return (i >= 80 || i2 >= 80) ? (i2 >= 80 || (right - left) - i >= 80) ? (i >= 80 || (bottom - top) - i2 >= 80) ? ((right - left) - i >= 80 || (bottom - top) - i2 >= 80) ? 25 : 20 : 19 : 18 : 17;
    }

    public void initScreenW_H() {
        // The height loses a fixed 40 px.
        this.screenHeight = getResources().getDisplayMetrics().heightPixels - 40;
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // First finger: record bounds, rotation and raw position, and choose the mode from the
        // local touch point.
        if ((motionEvent.getAction() & 255) == 0) {
            this.oriLeft = view.getLeft();
            this.oriRight = view.getRight();
            this.oriTop = view.getTop();
            this.oriBottom = view.getBottom();
            this.lastY = (int) motionEvent.getRawY();
            this.lastX = (int) motionEvent.getRawX();
            this.oriRotation = view.getRotation();
            this.dragDirection = getDirection(view, (int) motionEvent.getX(), (int) motionEvent.getY());
        }
        // Second finger: re-record bounds and switch to pinch mode, with the current spacing as
        // reference.
        if ((motionEvent.getAction() & 255) == 5) {
            this.oriLeft = view.getLeft();
            this.oriRight = view.getRight();
            this.oriTop = view.getTop();
            this.oriBottom = view.getBottom();
            this.lastY = (int) motionEvent.getRawY();
            this.lastX = (int) motionEvent.getRawX();
            this.dragDirection = 33;
            this.oriDis = distance(motionEvent);
        }
        // Runs after the recording above; a down event passes through delDrag with no effect.
        delDrag(view, motionEvent, motionEvent.getAction() & 255);
        invalidate();
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    public DragScaleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOnTouchListener(this);
        initScreenW_H();
    }

    public DragScaleView(Context context) {
        super(context);
        setOnTouchListener(this);
        initScreenW_H();
    }

    public DragScaleView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setOnTouchListener(this);
        initScreenW_H();
    }
}
