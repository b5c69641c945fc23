package com.dralatro.maker.publik.ui;

// SKELETON (caption-sticker-text, being written)
public class DragMediaView extends android.view.View {
    public DragMediaView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
