package com.dralatro.maker.publik.ui;

// SKELETON (caption-sticker-text, being written)
public class PaintView extends android.view.View {
    public PaintView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
