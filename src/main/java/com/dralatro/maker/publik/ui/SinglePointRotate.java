package com.dralatro.maker.publik.ui;

// SKELETON (caption-sticker-text, being written)
public class SinglePointRotate extends android.view.View {
    public SinglePointRotate(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
