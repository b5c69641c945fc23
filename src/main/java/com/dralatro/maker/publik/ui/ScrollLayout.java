package com.dralatro.maker.publik.ui;

// SKELETON (caption-sticker-text, being written)
public class ScrollLayout extends android.widget.FrameLayout {
    public ScrollLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
