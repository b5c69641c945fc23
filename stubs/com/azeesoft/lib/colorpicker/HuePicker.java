// Stand-in for the azeesoft colour picker's HuePicker (library not served by Maven Central):
// a seek bar over the hue, 0..max, that reports each picked hue to its listener.
package com.azeesoft.lib.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class HuePicker extends SeekBar {

    public interface OnHuePickedListener {
        void onHuePicked(int hue);
    }

    private OnHuePickedListener listener;

    public HuePicker(Context context) {
        this(context, null);
    }

    public HuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(360);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onHuePicked(progress);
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

    public void setOnHuePickedListener(OnHuePickedListener listener) {
        this.listener = listener;
    }
}
