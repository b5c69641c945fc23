// Stand-in for the azeesoft colour picker's SatValPicker (library not served by Maven Central):
// a square over saturation (x) and value (y) for the current hue; a touch picks a colour and
// reports it to the listener.
package com.azeesoft.lib.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SatValPicker extends View {

    public interface OnColorSelectedListener {
        void onColorSelected(int color, boolean updateHexValue);
    }

    /** Hue in degrees, 0..360, that the square shows. */
    public int hue;
    /** Saturation, 0..1, of the picked point. */
    public float saturation = 1f;
    /** Value, 0..1, of the picked point. */
    public float value = 1f;
    /** When set, the next refresh keeps saturation and value as they were set, not as touched. */
    public boolean keepSatVal;

    private boolean canUpdateHexVal = true;
    private OnColorSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointer = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SatValPicker(Context context) {
        this(context, null);
    }

    public SatValPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointer.setStyle(Paint.Style.STROKE);
        pointer.setStrokeWidth(4f);
        pointer.setColor(Color.WHITE);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public void setCanUpdateHexVal(boolean canUpdateHexVal) {
        this.canUpdateHexVal = canUpdateHexVal;
    }

    /** Shows the given hue and reports the colour at the current saturation and value. */
    public void refreshSatValPicker(int hue) {
        this.hue = hue;
        keepSatVal = false;
        invalidate();
        report();
    }

    public int getColor() {
        return Color.HSVToColor(new float[]{hue, saturation, value});
    }

    private void report() {
        if (listener != null) {
            listener.onColorSelected(getColor(), canUpdateHexVal);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return false;
        }
        saturation = Math.max(0f, Math.min(1f, event.getX() / w));
        value = 1f - Math.max(0f, Math.min(1f, event.getY() / h));
        canUpdateHexVal = true;
        invalidate();
        report();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        int pure = Color.HSVToColor(new float[]{hue, 1f, 1f});
        Shader sat = new LinearGradient(0, 0, w, 0, Color.WHITE, pure, Shader.TileMode.CLAMP);
        Shader val = new LinearGradient(0, 0, 0, h, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        paint.setShader(new ComposeShader(val, sat, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0, 0, w, h, paint);
        canvas.drawCircle(saturation * w, (1f - value) * h, 12f, pointer);
    }
}
