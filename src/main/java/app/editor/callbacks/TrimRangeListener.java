/*
 * Connects the strength range bar of the trim activity to its current filter. While the user
 * drags, the lower thumb value becomes a fraction of the strength bar's maximum. That fraction is
 * stored on the activity, shown as a whole number and set on the filter config, which is then
 * applied to any media objects that exist. When a drag ends, a fresh filter-update message goes to
 * the activity's handler.
 */
package app.editor.callbacks;

import com.core.models.VisualFilterConfig;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

import exceptions.MediaException;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;

public final class TrimRangeListener implements OnRangeChangedListener {
    public final TrimMediaActivity activity;

    public TrimRangeListener(TrimMediaActivity trimmediaactivity) {
        this.activity = trimmediaactivity;
    }

    @Override
    public final void onRangeChanged(RangeSeekBar ragSeekBar, float minValue, float maxValue, boolean isFromUser) {
        // Range changes made from code are ignored, so only user drags rewrite the filter.
        if (isFromUser) {
            TrimMediaActivity trimmediaactivity = activity;
            // Adding 0.0F forces float division: minValue 50 with a max of 100 gives 0.5. maxValue
            // is not used.
            trimmediaactivity.defaultFilterValue = minValue / (0.0F + trimmediaactivity.getBinding().sbarStrength.getMax());
            trimmediaactivity.getBinding().seekbatText.setText("" + (int) minValue);
            VisualFilterConfig visualfilterconfig = trimmediaactivity.filterConfig;
            // Without a filter config, only the stored value and the label change.
            if (visualfilterconfig != null) {
                visualfilterconfig.setDefaultValue(trimmediaactivity.defaultFilterValue);
                try {
                    if (trimmediaactivity.mixMedia != null) {
                        trimmediaactivity.mixMedia.changeFilter(trimmediaactivity.filterConfig);
                    }
                    if (trimmediaactivity.mediaObject != null) {
                        trimmediaactivity.mediaObject.changeFilter(trimmediaactivity.filterConfig);
                    }
                } catch (MediaException mediaexception) {
                    mediaexception.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(RangeSeekBar rangedseekbar, boolean flag) {
    }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar rangedseekbar, boolean flag) {
        TrimMediaActivity trimmediaactivity = activity;
        // Any queued update message is removed first, so drags that end close together leave a
        // single pending update from this path.
        trimmediaactivity.handler.removeMessages(trimmediaactivity.MSG_UPDATE_FILTER_VALUE);
        trimmediaactivity.handler.sendEmptyMessage(trimmediaactivity.MSG_UPDATE_FILTER_VALUE);
    }

}
