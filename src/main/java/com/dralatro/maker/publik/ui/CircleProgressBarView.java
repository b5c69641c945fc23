package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The round progress of a font or style download in the style lists. */
public class CircleProgressBarView extends RoundProgressBar {

    public CircleProgressBarView(Context context) {
        super(context);
    }

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
