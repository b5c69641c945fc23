/*
 * Draws a dim full ring and, over it, a white arc that starts at the top and sweeps clockwise in
 * proportion to the progress. setProgress clamps the value to 0..100 and redraws.
 */
package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise with a download's progress, 0 to 100. */
public class RoundProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both rings are 3 density-independent pixels thick.
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x66FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.WHITE);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = trackPaint.getStrokeWidth();
        // The oval is inset by the stroke width so the outer half of the ring is not clipped at
        // the view's edges.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(oval, trackPaint);
        // The arc starts at -90 degrees, which is twelve o'clock. Progress 25 sweeps 90 degrees, a
        // quarter turn to three o'clock.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
    }
}
