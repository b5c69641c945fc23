/*
 * Base view for range seek bars: it holds a padding value and a proximity test for touches, and
 * declares the listener interfaces that range bars report through.
 */
package com.dralatro.maker.publik.ui.extrangseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RangSeekBarBase extends View {

    public int padding=5;

    public RangSeekBarBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangSeekBarBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Overrides the field default of 5, so every bar built through these constructors starts
        // with padding 30.
        padding=30;
    }

    public boolean isNear(float x, int x1){
        // True when x lies strictly within 50 pixels of x1, e.g. 120 against 75 is near, 125 is
        // not.
        return Math.abs(x-x1) < 50;
    }

    public interface OnRangeChangeListener {

        void onRangeChanged(long currentDuration, long lowerValue, long width);
        void onLowerChanged(long lowerValue);
        boolean shouldIntercept(int y);
    }

    /**
     * Handle drags of a range bar: beginTouch gets the handle (1 start, 2 end, 3 play position)
     * and may refuse the drag by returning false.
     */
    public interface OnRangeSeekBarChangeListener {
        boolean beginTouch(int handle);

        void rangeSeekBarValuesChanged(long minValue, long maxValue, long position);

        void rangeSeekBarValuesChanging(long value);
    }

    public int getpadding() {
        return padding;
    }
}
