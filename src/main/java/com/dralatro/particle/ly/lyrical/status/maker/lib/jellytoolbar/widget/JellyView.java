package com.dralatro.particle.ly.lyrical.status.maker.lib.jellytoolbar.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import jelly.ui.JellyScaleListener;

/**
 * The coloured bar behind a JellyToolbar. While open it stretches over the toolbar by scale (0 =
 * collapsed to the search icon, 1 = full width); animateJelly plays that stretch.
 */
public class JellyView extends View {
    /** Template id shared by the jelly animation listeners. */
    public static int templateId;

    public boolean open;
    public float scale;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public JellyView(Context context) {
        this(context, null);
    }

    public JellyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JellyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFF6200EE);
    }

    public void setJellyColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Animates scale from its current value to the open (1) or closed (0) state. */
    public void animateJelly(long duration, int factor, boolean opening) {
        ValueAnimator animator = ValueAnimator.ofFloat(scale / Math.max(1, factor), opening ? 1f : 0f);
        animator.setDuration(duration);
        animator.addUpdateListener(new JellyScaleListener(this, animator, factor));
        animator.start();
    }

    /** Sets the open state at once, without animation. */
    public void applyState(boolean opened) {
        open = opened;
        scale = opened ? 1f : 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!open || scale <= 0f) {
            return;
        }
        float height = getHeight();
        float width = getWidth() * Math.min(1f, scale);
        rect.set(getWidth() - width, 0, getWidth(), height);
        canvas.drawRoundRect(rect, height / 2f, height / 2f, paint);
    }
}
