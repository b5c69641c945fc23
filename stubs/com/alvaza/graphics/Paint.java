package com.alvaza.graphics;

import android.graphics.Rect;

/**
 * Stand-in for the video engine's paint (the engine's native renderer is not served). It keeps
 * the settings the app's drawing code gives it; Android's paint measures text for it.
 */
public class Paint {
    private static long nextHandle = 1;

    private final long nativeInstance;
    private final android.graphics.Paint textPaint = new android.graphics.Paint();
    private MaskFilter maskFilter;
    private ColorFilter colorFilter;

    public Paint() {
        synchronized (Paint.class) {
            nativeInstance = nextHandle++;
        }
    }

    public long getNativeInstance() {
        return nativeInstance;
    }

    public void setAntiAlias(boolean antiAlias) {
        textPaint.setAntiAlias(antiAlias);
    }

    public void setColor(int color) {
        textPaint.setColor(color);
    }

    public int getColor() {
        return textPaint.getColor();
    }

    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
    }

    public int getAlpha() {
        return textPaint.getAlpha();
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
    }

    public float getTextSize() {
        return textPaint.getTextSize();
    }

    public void getTextBounds(String text, int start, int end, Rect bounds) {
        textPaint.getTextBounds(text, start, end, bounds);
    }

    public android.graphics.Paint.FontMetrics getFontMetrics() {
        return textPaint.getFontMetrics();
    }

    public MaskFilter setMaskFilter(MaskFilter maskFilter) {
        this.maskFilter = maskFilter;
        return maskFilter;
    }

    public MaskFilter getMaskFilter() {
        return maskFilter;
    }

    public ColorFilter setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        return colorFilter;
    }

    public ColorFilter getColorFilter() {
        return colorFilter;
    }
}
