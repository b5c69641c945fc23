package com.dralatro.maker.publik.ui;

// SKELETON (caption-sticker-text, being written)
public class ColorDragScrollView extends android.widget.HorizontalScrollView {
    public ColorDragScrollView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
