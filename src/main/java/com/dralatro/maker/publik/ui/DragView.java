package com.dralatro.maker.publik.ui;

// SKELETON (caption-sticker-text, being written)
public class DragView extends android.view.View {
    public DragView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
