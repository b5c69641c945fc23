/*
 * Keeps the compress screen's target bitrate and bitrate label in step with the slider, then asks
 * the activity to refresh its estimated output size. Only user-driven progress changes do
 * anything; the touch start and stop callbacks just check their argument.
 */
package app.compress;

import android.widget.SeekBar;
import android.widget.TextView;

import com.dralatro.ui.screen.tool.VideoCompressActivity;

import java.math.BigDecimal;

/**
 * Updates the target bitrate and its label when the user moves the bitrate slider,
 * then refreshes the estimated output size.
 */
public final class BitrateSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoCompressActivity activity;

    public BitrateSeekListener(VideoCompressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // getClass() is a null check: a null SeekBar throws NullPointerException here.
        seekBar.getClass();
        if (fromUser) {
            // Turns progress into Mbps with two decimals, rounding half up (mode 4), so progress
            // 157 gives 1.57.
            float progress = new BigDecimal((i / 100.0f)).setScale(2, 4).floatValue();
            activity.targetBitRate = progress;

            // At the slider's maximum the label shows the source bitrate, not progress/100;
            // targetBitRate above still holds progress/100.
            if (activity.bitRateSeekBar != null && i == activity.bitRateSeekBar.getMax()) {
                if (activity.bitRateText != null) {
                    float f2 = activity.sourceBitRate;
                    TextView textView = activity.bitRateText;
                    String strFormatTwoDecimals = VideoCompressActivity.formatTwoDecimals(f2);
                    textView.setText(strFormatTwoDecimals.concat("Mbps"));
                }
            } else if (i == 0) {
                if (activity.bitRateText != null) {
                    activity.bitRateText.setText("0Mbps");
                }
            } else if (activity.bitRateText != null) {
                activity.bitRateText.setText(activity.targetBitRate + "Mbps");
            }
            // Runs after the label update for every user change, including 0 and the maximum.
            activity.updateEstimatedSize();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        seekBar.getClass();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.getClass();
    }
}
