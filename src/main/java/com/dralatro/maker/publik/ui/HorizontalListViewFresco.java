/*
 * A HorizontalScrollView with no behaviour of its own: its three constructors only pass their
 * arguments to the superclass, so it scrolls its child sideways.
 */
package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** Horizontally scrolling strip of items. */
public class HorizontalListViewFresco extends HorizontalScrollView {
    public HorizontalListViewFresco(Context context) {
        super(context);
    }

    public HorizontalListViewFresco(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalListViewFresco(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
