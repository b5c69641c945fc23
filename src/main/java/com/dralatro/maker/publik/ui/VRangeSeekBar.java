package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.dralatro.maker.publik.ui.extrangseekbar.RangSeekBarBase;

/** Range bar of the audio cut dialog. */
public class VRangeSeekBar extends RangSeekBarBase {
    public VRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VRangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
