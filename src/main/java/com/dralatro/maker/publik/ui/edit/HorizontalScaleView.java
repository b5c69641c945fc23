package com.dralatro.maker.publik.ui.edit;

// SKELETON (caption-sticker-text, being written)
public class HorizontalScaleView extends android.view.View {
    public HorizontalScaleView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
