package app.editor.callbacks;

import com.dralatro.maker.publik.ui.extrangseekbar.VideoTrimFixedView;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity;

/**
 * Listener for the trim view of the Trim Activity. It relays trim-range
 * changes, pauses and seeks to the activity.
 */
public final class TrimChangeListener implements VideoTrimFixedView.TrimListener {

    public final TrimMediaActivity trimActivity;

    public TrimChangeListener(TrimMediaActivity activity) {
        trimActivity = activity;
    }

    @Override
    public final void onRangeChanged(long minTime, long maxTime) {
        // minTime and maxTime are passed on unchanged as the new trim bounds, with no ordering or
        // range check here.
        trimActivity.updateTrimRange(minTime, maxTime);
    }

    @Override
    public final void onScrollStart() {
        trimActivity.pausePlayback();
    }

    @Override
    public final void onProgressChanged(long timeMs) {
        // The seek position is forwarded as given.
        trimActivity.seekPreview(timeMs);
    }
}
