package com.dralatro.maker.publik.ui.edit;

// SKELETON (caption-sticker-text, being written)
public class ColorMatchingViewGroup extends android.widget.LinearLayout {
    public ColorMatchingViewGroup(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
