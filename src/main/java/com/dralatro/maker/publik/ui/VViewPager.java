/*
 * Adds nothing to ViewPager; both constructors only pass their arguments on to it.
 */
package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of the caption style pages. */
public class VViewPager extends ViewPager {

    public VViewPager(Context context) {
        super(context);
    }

    public VViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
