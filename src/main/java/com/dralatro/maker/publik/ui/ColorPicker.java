package com.dralatro.maker.publik.ui;

// SKELETON (caption-sticker-text, being written)
public class ColorPicker extends android.view.View {
    public ColorPicker(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
