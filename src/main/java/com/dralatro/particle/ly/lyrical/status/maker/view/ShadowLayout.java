/*
 * Draws a white rounded rectangle with a blurred shadow in its own onDraw and pads itself so
 * children sit inside that rectangle.
 */
package com.dralatro.particle.ly.lyrical.status.maker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that draws a soft shadow behind its content area; the padding leaves room for the shadow.
 */
public class ShadowLayout extends FrameLayout {
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float shadowRadius;
    private final float cornerRadius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        shadowRadius = 6 * density;
        cornerRadius = 8 * density;
        shadowPaint.setColor(Color.WHITE);
        // The shadow blurs by shadowRadius and drops one dp down.
        shadowPaint.setShadowLayer(shadowRadius, 0, density, 0x40000000);
        // FrameLayout skips onDraw by default; without this no shadow would appear.
        setWillNotDraw(false);
        // Padding equals the blur radius, 18px at density 3, so children start where the rectangle
        // does; it replaces any padding given by the layout.
        int pad = Math.round(shadowRadius);
        setPadding(pad, pad, pad, pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by the blur radius so the shadow has room inside the view's bounds.
        rect.set(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
        super.onDraw(canvas);
    }
}
