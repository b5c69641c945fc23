/*
 * Clips the image's drawing to a rounded rect with 6 dp corners. When progress is below 100, a dim
 * band is drawn over the top part, sized by the share still missing. When checked, a white 2 dp
 * border is drawn outside the clip. setChecked and setProgress only store state and invalidate;
 * all painting happens in onDraw.
 */
package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture with rounded corners for the editor's item lists: a checked item gets a border, and
 * an item whose download is under way (progress below 100) is dimmed above its progress.
 */
public class VRoundRectSimpleDraweeView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private boolean checked;
    /**
     * 100 means no dimming; setProgress holds values to 0..100.
     */
    private int progress = 100;

    public VRoundRectSimpleDraweeView(Context context) {
        this(context, null);
    }

    public VRoundRectSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 6 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        dimPaint.setColor(0x99000000);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setChecked(boolean checked) {
        // Invalidates only when the state really changes.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    /** Download progress, 0 to 100; 100 shows the picture as it is. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip path is rebuilt from the current size on every draw.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        if (progress < 100) {
            // The band covers the top (100 - progress)% of the height; e.g. progress 40 and height
            // 200 dim y 0 to 120.
            canvas.drawRect(0, 0, getWidth(), getHeight() * (100 - progress) / 100f, dimPaint);
        }
        // Restored before the border is drawn, so the stroke is not cut by the rounded clip.
        canvas.restore();
        if (checked) {
            // Inset by half the stroke width, so the whole 2 dp line stays inside the view.
            float inset = borderPaint.getStrokeWidth() / 2;
            bounds.inset(inset, inset);
            canvas.drawRoundRect(bounds, radius, radius, borderPaint);
        }
    }
}
