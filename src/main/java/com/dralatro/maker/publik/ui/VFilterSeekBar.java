package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The seek bar of the filter adjust panel. It remembers the adjustment's neutral value, and
 * whether the user changed it (the thumb shows dimmed until then).
 */
public class VFilterSeekBar extends AppCompatSeekBar {

    private int defaultValue;
    private boolean changedByHand;

    public VFilterSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public void setChangedByHand(boolean changedByHand) {
        this.changedByHand = changedByHand;
        setAlpha(changedByHand ? 1f : 0.6f);
    }

    public boolean isChangedByHand() {
        return changedByHand;
    }
}
