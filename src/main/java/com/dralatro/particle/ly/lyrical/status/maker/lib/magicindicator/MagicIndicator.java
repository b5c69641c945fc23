/*
 * Holds at most one navigator view at a time, stretched to fill the frame; setNavigator swaps it
 * by clearing the frame and adding the new view.
 */
package com.dralatro.particle.ly.lyrical.status.maker.lib.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Frame that hosts a pager indicator view (the navigator), filling it. */
public class MagicIndicator extends FrameLayout {
    private View navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getNavigator() {
        return navigator;
    }

    /** Replaces the shown navigator with the given one. */
    public void setNavigator(View navigator) {
        // Passing the view already shown does nothing, so it is not detached and added again.
        if (this.navigator == navigator) {
            return;
        }
        // Every child goes, not only the old navigator, and a null argument leaves the frame
        // empty.
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
