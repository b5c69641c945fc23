package com.dralatro.maker.publik.ui;

// SKELETON (caption-sticker-text, being written)
public class VViewPager extends androidx.viewpager.widget.ViewPager {
    public VViewPager(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
