/*
 * A seek bar that adds nothing to AppCompatSeekBar; its three constructors only pass the context,
 * attributes and default style to the superclass.
 */
package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/** The editor's playback seek bar. */
public class HighLightSeekBar extends AppCompatSeekBar {
    public HighLightSeekBar(Context context) {
        super(context);
    }

    public HighLightSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighLightSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
