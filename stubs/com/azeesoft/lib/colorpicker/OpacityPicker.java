// Stand-in for the azeesoft colour picker's OpacityPicker (library not served by Maven Central):
// a seek bar over the alpha, 0..255, that reports each picked opacity to its listener.
package com.azeesoft.lib.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class OpacityPicker extends SeekBar {

    public interface OnOpacityPickedListener {
        void onOpacityPicked(int opacity);
    }

    private OnOpacityPickedListener listener;
    private boolean canUpdateHexVal = true;

    public OpacityPicker(Context context) {
        this(context, null);
    }

    public OpacityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(255);
        setProgress(255);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onOpacityPicked(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setOnOpacityPickedListener(OnOpacityPickedListener listener) {
        this.listener = listener;
    }

    public void setCanUpdateHexVal(boolean canUpdateHexVal) {
        this.canUpdateHexVal = canUpdateHexVal;
    }

    public boolean canUpdateHexVal() {
        return canUpdateHexVal;
    }
}
