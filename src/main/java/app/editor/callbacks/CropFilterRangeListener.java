/*
 * Reacts to a range seek bar on the crop screen. When the user drags, the left thumb value becomes
 * a fraction stored on the activity and is shown as an integer label; if a filter config exists,
 * that fraction is also pushed into the media object's filter. Releasing the thumb queues one
 * fresh message on the activity's main handler.
 */
package app.editor.callbacks;

import android.os.Handler;

import com.core.models.MediaObject;
import com.core.models.VisualFilterConfig;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

import app.internal.KotlinIntrinsics;
import exceptions.MediaException;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;

public final class CropFilterRangeListener
        implements OnRangeChangedListener {
    public final CropActivity activity;

    public CropFilterRangeListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
        VisualFilterConfig visualFilterConfig;
        // Changes made from code are ignored, so setting the bar programmatically never rewrites
        // the filter.
        if (isFromUser) {
            CropActivity cropActivity = this.activity;
            // Adding 0.0f forces float division, giving a fraction: for example, left 30 on a bar
            // whose maximum is 100 yields 0.3.
            cropActivity.defaultValue = leftValue / (cropActivity.getBinding().filterStrengthBar.getMax() + 0.0f);
            cropActivity.getBinding().seekbatText.setText("" + ((int) leftValue));
            if (cropActivity.filterConfig != null) {
                visualFilterConfig = cropActivity.filterConfig;
                visualFilterConfig.setDefaultValue(cropActivity.defaultValue);
                try {
                    MediaObject mediaObject = cropActivity.mMedia;
                    if (mediaObject == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mMedia");
                        throw null;
                    }
                    mediaObject.changeFilter(cropActivity.filterConfig);
                } catch (MediaException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
    }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
        CropActivity cropActivity = this.activity;
        // Removing pending messages first keeps at most one msgRotate queued, so rapid repeated
        // releases collapse into a single message.
        cropActivity.mainHandler.removeMessages(cropActivity.msgRotate);
        cropActivity.mainHandler.sendEmptyMessage(cropActivity.msgRotate);
    }
}
