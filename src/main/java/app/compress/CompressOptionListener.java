/*
 * Turns radio selections on the compress screen into output settings stored on the
 * VideoCompressActivity. The option given at construction picks the group: 0 handles the size
 * choices, setting spareInt and the scaled videoWidth and videoHeight, and any other value handles
 * the frame rate choices, setting fps.
 */
package app.compress;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ui.screen.tool.VideoCompressActivity;

public final class CompressOptionListener implements RadioGroup.OnCheckedChangeListener {
    public final int option;
    public final VideoCompressActivity activity;

    public CompressOptionListener(VideoCompressActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (option) {
            case 0:
                if (checkedId == R.id.size_original) {
                    activity.spareInt = activity.minSide;
                } else if (checkedId == R.id.size_480p) {
                    activity.spareInt = 480;
                } else if (checkedId == R.id.size_720p) {
                    activity.spareInt = 720;
                } else if (checkedId == R.id.size_1080p) {
                    activity.spareInt = 1080;
                }
                activity.spareInt = activity.spareInt;
                // The chosen size becomes the width or height, whichever is not larger, and the
                // other side is scaled by the source aspect ratio and truncated by the int cast.
                // For 1920x1080 and 720, the ratio is about 1.778, so the height is 720 and the
                // width is 1280. For 1080x1920, the width is 720 and the height is 1280.
                float ratio = (float) activity.media.getWidth() / (float) activity.media.getHeight();
                if (ratio > 1.0F) {
                    activity.videoHeight = activity.spareInt;
                    activity.videoWidth = (int) (activity.spareInt * ratio);
                } else {
                    activity.videoWidth = activity.spareInt;
                    activity.videoHeight = (int) (activity.spareInt / ratio);
                }
                break;
            default:
                if (checkedId == R.id.frame_original) {
                    // Keeping the source rate is refused above 30: a toast is shown, the button
                    // whose id is frameRadioId is checked again, and fps keeps its earlier value.
                    if (activity.frameRate > 30) {
                        activity.onToast(activity.getString(R.string.frame_point));
                        ((RadioButton) activity.$(activity.frameRadioId)).setChecked(true);
                    } else {
                        activity.fps = activity.frameRate;
                    }
                } else if (checkedId == R.id.frame_20) {
                    activity.fps = 20;
                } else if (checkedId == R.id.frame_24) {
                    activity.fps = 24;
                } else if (checkedId == R.id.frame_30) {
                    activity.fps = 30;
                }
                break;
        }
    }
}
