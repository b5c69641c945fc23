package com.dralatro.maker.publik.ui;

// SKELETON (caption-sticker-text, being written)
public class RulerSeekbar extends android.view.View {
    public RulerSeekbar(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
