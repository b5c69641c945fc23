package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The subtitle style panel's colour row; setColor checks the swatch of the current colour. */
public class ColorDragView extends ColorDragScrollView {

    public ColorDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        setChecked(color);
    }
}
