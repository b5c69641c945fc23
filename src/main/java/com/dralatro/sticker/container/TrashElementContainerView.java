package com.dralatro.sticker.container;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The poster editor's element container (the layout's elementContainerView): a StickerLayout whose
 * undo and redo run one at a time; the inherited enabled flag is set while a step runs and the
 * step's callback clears it.
 */
public class TrashElementContainerView extends StickerLayout {

    public TrashElementContainerView(Context context) {
        super(context);
    }

    public TrashElementContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrashElementContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
