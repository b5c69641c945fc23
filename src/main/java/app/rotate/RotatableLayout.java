/*
 * Lays out, draws and hit-tests its children in a frame turned by a quarter-turn index, so content
 * can face four ways inside fixed bounds. setOrientation turns degrees into a target index. For a
 * visible view, that index reaches rotation only when the follow-up animation starts, through
 * FadeInListener. onMeasure then swaps axes for odd turns and builds rotateMatrix (screen to
 * content, used for touches) and inverseMatrix (content to screen, used for drawing and dirty
 * rects).
 */
package app.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

public class RotatableLayout extends RelativeLayout
{

    /**
     * Identity until the first measure; after that it is replaced by a new object on each measure.
     */
    private Matrix inverseMatrix = new Matrix();
    /**
     * Target index from the last setOrientation call. It can run ahead of rotation while
     * animations play.
     */
    private int orientationIndex;
    private Matrix rotateMatrix = new Matrix();
    private RectF tempRect = new RectF();
    /**
     * Quarter-turn index that measure and layout actually use, always read through
     * diffOrientationWithScreen_Inverse.
     */
    private int rotation;
    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;

    public RotatableLayout(Context context)
    {
        super(context);
    }

    public RotatableLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        rotation = 0;
    }

    /**
     * These static helpers let FadeInListener reach the layout's private animation and rotation
     * fields.
     */
    public static void clearFadeOutAnimation(RotatableLayout layout)
    {
        layout.fadeOutAnimation = null;
    }

    public static void clearFadeInAnimation(RotatableLayout layout)
    {
        layout.fadeInAnimation = null;
    }

    public static void applyRotation(RotatableLayout layout, int rotation)
    {
        layout.rotation = rotation;
    }

    /**
     * Returns the target index, which may not yet be applied to rotation.
     */
    public static int getOrientationIndex(RotatableLayout layout)
    {
        return layout.orientationIndex;
    }

    public int diffOrientationWithScreen(int i)
    {
        // Wraps a negative index by one full turn, so -1 becomes 3.
        return (i >= 0) ? i : i + 4;
    }

    public int diffOrientationWithScreen_Inverse(int i)
    {
        // Gives the opposite turn: 1 and 3 swap, while 0 and 2 stay, since (4 - 0) % 4 is 0.
        i = 4 - diffOrientationWithScreen(i);
        return (i) % 4;
    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        // Layout editor previews draw without any rotation.
        if (isInEditMode())
        {
            super.dispatchDraw(canvas);
            return;
        }
        // Save and restore keep the transform from affecting anything drawn after the children.
        canvas.save();
        canvas.concat(inverseMatrix);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void dispatchSetSelected(boolean flag)
    {
        super.dispatchSetSelected(flag);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionevent)
    {
        // Map touch coordinates into the rotated content space
        motionevent = MotionEvent.obtain(motionevent);
        float af[] = new float[2];
        af[0] = motionevent.getX();
        af[1] = motionevent.getY();
        // For one quarter turn on an 800x480 view, the point (x, y) becomes (480 - y, x), which
        // lies inside the 480x800 content frame.
        rotateMatrix.mapPoints(af);
        motionevent.setLocation(af[0], af[1]);
        boolean flag = super.dispatchTouchEvent(motionevent);
        // Only the copy from obtain is moved and recycled, so the caller's event keeps its
        // coordinates.
        motionevent.recycle();
        return flag;
    }

    @Override
    public ViewParent invalidateChildInParent(int ai[], Rect mytphoto)
    {
        // The offset puts the dirty rect in this layout's content coordinates. Mapping then moves
        // it to screen space, and rounding outward keeps partly covered pixels in the repaint.
        mytphoto.offset(ai[0], ai[1]);
        tempRect.set(mytphoto);
        inverseMatrix.mapRect(tempRect);
        tempRect.roundOut(mytphoto);
        invalidate(mytphoto);
        // Super receives the mapped rect, because roundOut wrote the result back into it.
        return super.invalidateChildInParent(ai, mytphoto);
    }

    @Override
    public void onLayout(boolean flag, int i, int j, int k, int l)
    {
        // Quarter turns swap the horizontal and vertical bounds
        int i1 = diffOrientationWithScreen_Inverse(rotation);
        if (i1 % 2 > 0)
        {
            // For example, bounds 0,0,800,480 are passed as 0,0,480,800, which gives the children
            // a tall box.
            super.onLayout(flag, j, i, l, k);
            return;
        } else
        {
            super.onLayout(flag, i, j, k, l);
            return;
        }
    }

    @Override
    public void onMeasure(int mywidth, int myheight)
    {
        int i = diffOrientationWithScreen_Inverse(rotation);
        if (i % 2 > 0)
        {
            // Swapped specs size the children for the turned frame. rotateMeasureMent then swaps
            // the measured size back to screen orientation.
            super.onMeasure(myheight, mywidth);
        } else
        {
            super.onMeasure(mywidth, myheight);
        }

        // This must follow super.onMeasure, because the matrices are built from the measured size.
        rotateMeasureMent();
    }

    @Override
    public void refreshDrawableState()
    {
        super.refreshDrawableState();
    }

    public void rotateMeasureMent()
    {
        int i = diffOrientationWithScreen_Inverse(rotation);
        if (i % 2 > 0)
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        rotateMatrix.reset();
        // Each case rotates about the origin and then translates so the content lands back in
        // positive coordinates. For case 2 on 800x480, (x, y) becomes (800 - x, 480 - y).
        switch (i)
        {
            default:
            case 0:
                rotateMatrix.setRotate(0.0F);
                rotateMatrix.postTranslate(0.0F, 0.0F);
                break;

            case 1:
                rotateMatrix.setRotate(90F);
                // The 90° turn sends x into -480..0 on an 800x480 view, and adding the measured
                // height of 480 brings it back to 0..480.
                rotateMatrix.postTranslate(getMeasuredHeight(), 0.0F);
                break;

            case 2:
                rotateMatrix.setRotate(180F);
                rotateMatrix.postTranslate(getMeasuredWidth(), getMeasuredHeight());
                break;

            case 3:
                rotateMatrix.setRotate(270F);
                rotateMatrix.postTranslate(0.0F, getMeasuredWidth());
                break;
        }
        inverseMatrix = new Matrix(rotateMatrix);
        // invert overwrites the copy with the inverse. A rotation plus a translation is always
        // invertible.
        rotateMatrix.invert(inverseMatrix);
    }

    public void setOrientation(int i)
    {
        int j = 0;
        if (fadeInAnimation != null)
        {
            fadeInAnimation.cancel();
            fadeInAnimation = null;
        }
        if (fadeOutAnimation != null)
        {
            fadeOutAnimation.cancel();
            fadeOutAnimation = null;
        }
        // The index comes from 360 minus the angle: 90 gives 270, so j = 3. 270 gives j = 1 and
        // 180 gives 2, while 0, 360 or any angle not a multiple of 90 leaves j at 0.
        switch (Math.abs(-i + 360) % 360)
        {
            case 180: 
                j = 2;
                break;

            case 90:
                j = 1;
                break;

            case 270: 
                j = 3;
                break;
        }
        orientationIndex = j;
        clearAnimation();
        // 0 is View.VISIBLE. A hidden view skips the animation and takes the new rotation at once.
        if (getVisibility() == 0)
        {
            // Fade out, then apply the new rotation while fading back in
            fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), 0x10a0001);
            // The end callback reads orientationIndex when it fires, so a newer target set in the
            // meantime is the one applied.
            fadeOutAnimation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {

                public final void onAnimationEnd(Animation animation)
                {
                    fadeOutAnimation = null;
                    startFadeIn(orientationIndex);
                }

                public final void onAnimationRepeat(Animation animation)
                {
                }

                public final void onAnimationStart(Animation animation)
                {
                }

            }
);
            startAnimation(fadeOutAnimation);
            return;
        } else
        {
            rotation = j;
            requestLayout();
            invalidate();
            return;
        }
    }

    /**
     * Left empty, so plain setSelected calls have no effect on this layout.
     */
    @Override
    public void setSelected(boolean flag)
    {
    }

    public void setSelectedEx(boolean flag)
    {
        // This is the only path here that changes the selected state.
        super.setSelected(flag);
    }

    public final void startFadeIn(int i)
    {
        // The index travels in a FadeInListener, which applies it when this animation starts and
        // clears fadeInAnimation when it ends.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), 0x10a0000);
        fadeInAnimation.setAnimationListener(new FadeInListener(this, i));
        startAnimation(fadeInAnimation);
    }
}
