package com.dralatro.maker.publik.ui;

// SKELETON (caption-sticker-text, being written)
public class VFilterSeekBar extends android.view.View {
    public VFilterSeekBar(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
