package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The colour swatches of the caption and graffiti panels; IColorListener hears a pick. */
public class ColorPicker extends View {

    /** Hears the picked colour and its swatch's position. */
    public interface IColorListener {
        void getColor(int color, int position);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
