/*
 * Shows progress over a circular drawable in one of two modes. Determinate mode draws the progress
 * drawable darkened, then an unfiltered copy into an offscreen bitmap with a pie wedge cleared, so
 * the bright part grows clockwise from twelve o'clock. Indeterminate mode animates the
 * indeterminate drawable, either by starting it when it is Animatable or by driving its level from
 * an endless four-second AlphaAnimation. setIndeterminate switches modes and owns the offscreen
 * bitmap, and synchronized setters share the progress state with onDraw.
 */
package com.dralatro.maker.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import unnamed.IndeterminateBitmapDrawable;
import unnamed.Styleable;

/**
 * Custom progress bar that shows the "circle"
 */
public class CircleProgressBar extends View {
    /**
     * Each channel is scaled by 0x44/0xFF and raised by 1, so full white becomes 69 per channel,
     * which darkens the base under the bright arc.
     */
    public static final ColorFilter tintFilter = new LightingColorFilter(
            0xFF444444, 0x00010101);
    public static int defaultMax = 100;
    public boolean indeterminate;
    public boolean initializing;
    public long lastInvalidateTime;
    public Drawable currentDrawable;
    public Drawable indeterminateDrawable;
    public Drawable progressDrawable;
    public AlphaAnimation animation;
    public Transformation transformation;
    public Paint clearPaint;
    public RectF arcBounds;
    public Interpolator interpolator;

    public Canvas offscreenCanvas;
    public Bitmap offscreenBitmap;
    public boolean pendingStart;
    /**
     * -1 marks that no progress has been set yet, so the first setProgress always stores an angle
     * and invalidates.
     */
    public int sweepAngle = -1;
    public boolean updatingLevel;
    public int max = defaultMax;
    public int progress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Load the styled attributes, if any
        initAttributes(context, attrs);
    }

    // Initialize from attributes
    public final void initAttributes(Context context, AttributeSet attrs) {
        // Without attrs nothing here runs, not even clearPaint, so both drawables can come only
        // from the setters.
        if (attrs != null) {
            // Keeps postInvalidate calls from the setters below from reaching the superclass while
            // attributes are still being read.
            initializing = true;
            // Index 0 is the start-indeterminate flag, 1 the indeterminate drawable and 2 the
            // progress drawable.
            TypedArray a = context.obtainStyledAttributes(attrs, Styleable.CircleProgressBar);
            progressDrawable = a.getDrawable(2);
            if (progressDrawable != null) {
                setProgressDrawable(progressDrawable);
            }
            indeterminateDrawable = a.getDrawable(1);
            if (indeterminateDrawable != null) {
                if (indeterminateDrawable instanceof BitmapDrawable) {
                    indeterminateDrawable = new IndeterminateBitmapDrawable(IndeterminateBitmapDrawable.toBitmap(indeterminateDrawable), getResources());
                }
                setIndeterminateDrawable(indeterminateDrawable);
            }
            clearPaint = new Paint();
            clearPaint.setStyle(Paint.Style.FILL);
            clearPaint.setAntiAlias(true);
            clearPaint.setColor(Color.TRANSPARENT);
            // CLEAR mode erases whatever the arc covers, which cuts the unfinished part out of the
            // offscreen copy.
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            boolean startIndeterminate = a.getBoolean(0, false);
            if (!startIndeterminate && progressDrawable != null) {
                // Starts from the other mode so setIndeterminate(false) builds the offscreen bitmap.
                indeterminate = true;
            }
            setIndeterminate(startIndeterminate);
            initializing = false;
            a.recycle();
        }
    }

    public void beginSpin() {
        // A hidden view does not start spinning; setVisibility calls this again when the view
        // becomes visible.
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (indeterminateDrawable instanceof Animatable) {
            // Use native api
            pendingStart = true;
            invalidate();
        } else {
            if (interpolator == null) {
                interpolator = new LinearInterpolator();
            }
            if (transformation != null) {
                transformation.clear();
            }
            if (animation != null) {
                animation.reset();
                animation = null;
            }
            transformation = new Transformation();
            // Alpha runs from 0 to 1 over 4000 ms and restarts forever; onDraw reads it as a
            // level, never as transparency.
            animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setRepeatMode(Animation.RESTART);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setDuration(4000);
            animation.setInterpolator(interpolator);
            animation.setStartTime(Animation.START_ON_FIRST_FRAME);
            postInvalidate();
        }
    }

    public final void stopSpin() {
        // Dropping the animation makes onDraw draw the indeterminate drawable at its last level
        // with no further posted redraws.
        animation = null;
        transformation = null;
        if (indeterminateDrawable instanceof Animatable) {
            ((Animatable) indeterminateDrawable).stop();
            pendingStart = false;
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        int[] state = getDrawableState();
        if (progressDrawable != null && progressDrawable.isStateful()) {
            progressDrawable.setState(state);
        }
        if (indeterminateDrawable != null && indeterminateDrawable.isStateful()) {
            indeterminateDrawable.setState(state);
        }
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // onDraw sets the level inside this flag. Level changes can invalidate the drawable and
        // call back here; those requests are ignored so drawing does not feed itself.
        if (!updatingLevel) {
            if (verifyDrawable(drawable)) {
                Rect dirty = drawable.getBounds();
                // The canvas is shifted by padding in onDraw, so the drawable's bounds are shifted
                // the same way here.
                int scrollX = getScrollX() + getPaddingLeft();
                int scrollY = getScrollY() + getPaddingTop();
                invalidate(dirty.left + scrollX, dirty.top + scrollY,
                        dirty.right + scrollX, dirty.bottom + scrollY);
            } else {
                super.invalidateDrawable(drawable);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (indeterminate) {
            beginSpin();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (indeterminate) {
            stopSpin();
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable d = currentDrawable;
        if (d != null) {
            // Translate canvas
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            long time = getDrawingTime();
            if (!indeterminate) {
                // Determinate progress: tinted base, then the clipped arc drawn offscreen on top
                d.setColorFilter(tintFilter);
                d.draw(canvas);
                d.clearColorFilter();
                if (offscreenBitmap != null) {
                    // The offscreen bitmap is reused across frames, so it is cleared before the
                    // copy is drawn.
                    offscreenBitmap.eraseColor(Color.TRANSPARENT);
                }
                d.draw(offscreenCanvas);
                // Angles start at three o'clock and run clockwise, so 270 is twelve o'clock.
                // Example: max 100 and progress 25 give sweep 270, which clears from three o'clock
                // round to twelve and leaves the first quarter bright.
                offscreenCanvas.drawArc(arcBounds, 270 - sweepAngle, sweepAngle, true, clearPaint);
                canvas.drawBitmap(offscreenBitmap, 0, 0, null);
            } else {
                // Regular drawable
                if (animation != null) {
                    animation.getTransformation(time, transformation);
                    float scale = transformation.getAlpha();
                    try {
                        updatingLevel = true;
                        // Example: 1000 ms into a cycle alpha is 0.25, so the level is 2500 of
                        // 10000.
                        d.setLevel((int) (scale * 10000.0f));
                    } finally {
                        updatingLevel = false;
                    }
                    // Posts at most one delayed redraw per 200 ms, which sets the animation's
                    // frame rate.
                    if (SystemClock.uptimeMillis() - lastInvalidateTime >= 200) {
                        lastInvalidateTime = SystemClock.uptimeMillis();
                        postInvalidateDelayed(200);
                    }
                }
                d.draw(canvas);
            }
            canvas.restore();
            // Support for native animation-lists
            if (pendingStart && d instanceof Animatable) {
                ((Animatable) d).start();
                pendingStart = false;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = currentDrawable;
        if (d != null) {
            // At least 50 pixels per side before padding; resolveSize then honours the parent's
            // spec.
            int dw = Math.max(50, d.getIntrinsicWidth());
            int dh = Math.max(50, d.getIntrinsicHeight());
            // Compensate for padding
            dw += getPaddingLeft() + getPaddingRight();
            dh += getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(
                    resolveSize(dw, widthMeasureSpec),
                    resolveSize(dh, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Content size inside the padding. Both drawables get it as bounds, matching the padding
        // translate in onDraw.
        int right = w - getPaddingRight() - getPaddingLeft();
        int bottom = h - getPaddingBottom() - getPaddingTop();
        if (indeterminateDrawable != null) {
            indeterminateDrawable.setBounds(0, 0, right, bottom);
        }
        if (progressDrawable != null) {
            progressDrawable.setBounds(0, 0, right, bottom);
        }
    }

    @Override
    public void postInvalidate() {
        if (!initializing) {
            super.postInvalidate();
        }
    }

    public synchronized void setIndeterminate(boolean indeterminate) {

        if (indeterminate != this.indeterminate) {
            this.indeterminate = indeterminate;
            if (indeterminate) {
                currentDrawable = indeterminateDrawable;
                beginSpin();
            } else {
                currentDrawable = progressDrawable;
                // The old bitmap is released before a new one of the drawable's intrinsic size is
                // made. progressDrawable must be set and have a positive intrinsic size, or
                // createBitmap throws.
                if (offscreenBitmap != null) {
                    offscreenBitmap.recycle();
                    offscreenBitmap = null;
                }
                offscreenBitmap = Bitmap.createBitmap(currentDrawable.getIntrinsicWidth(),
                        currentDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                offscreenCanvas = new Canvas(offscreenBitmap);
                arcBounds = new RectF(0, 0, offscreenBitmap.getWidth(), offscreenBitmap.getHeight());
                stopSpin();
            }
        }
    }

    public void setIndeterminateDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setCallback(this);
        }
        this.indeterminateDrawable = drawable;
        if (indeterminate) {
            currentDrawable = drawable;
            postInvalidate();
        }
    }

    public synchronized void setMax(int max) {
        // Zero, negative or unchanged values are ignored. Otherwise the current progress is
        // re-clamped and its angle recomputed against the new max.
        if (max > 0 && this.max != max) {
            this.max = max;
            setProgress(progress);
        }
    }

    public synchronized void setProgress(int progress) {
        this.progress = progress;
        int max = this.max;
        if (progress > max) {
            this.progress = max;
        } else if (progress < 0) {
            this.progress = 0;
        }
        // The sweep is the cleared, unfinished part, in integer degrees: progress 1 of 3 gives 360
        // * 2 / 3 = 240.
        int newSweepAngle = 360 * (max - this.progress) / max;
        if (newSweepAngle != this.sweepAngle) {
            this.sweepAngle = newSweepAngle;
            invalidate();
        }
    }

    public void setProgressDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setCallback(this);
            // Measurement depends on the drawable's intrinsic size, so a new drawable needs a
            // fresh layout.
            requestLayout();
        }
        this.progressDrawable = drawable;
        if (!indeterminate) {
            currentDrawable = drawable;
            postInvalidate();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Acts only on a real change. In indeterminate mode, hiding stops the spin and showing
        // restarts it, and beginSpin sees the new visibility.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            if (indeterminate) {
                if (visibility == GONE || visibility == INVISIBLE) {
                    stopSpin();
                } else {
                    beginSpin();
                }
            }
        }
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // Registers both drawables as this view's own, so their invalidate and scheduling
        // callbacks are accepted.
        return who == progressDrawable || who == indeterminateDrawable
                || super.verifyDrawable(who);
    }
}
