/*
 * Handles two kinds of events for the trim screen: beat-analysis callbacks and clicks on filter
 * items. A filter click records the group id and position on the activity. It then shows or hides
 * the strength bar depending on whether the position is non-negative, selects the filter, and
 * highlights the sort tab whose id matches.
 */
package app.editor.callbacks;

import android.text.TextUtils;
import android.view.View;

import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.maker.publik.model.WebFilterInfo;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity;

import app.audio.BeatInfoListener;

public final class TrimSortClickListener implements OnItemClickListener, BeatInfoListener {
    public final TrimMediaActivity activity;

    public TrimSortClickListener(TrimMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfo(int what, int arg, Object beatInfo) {
        // Code 2 is ignored, and any code other than 201 also does nothing.
        switch (what) {
            case 2: {
                break;
            }
            // 201 delivers the highlight positions as an int[]
            case 201: {
                // A null payload leaves the switch without touching autoPlay.
                if (beatInfo != null) {
                    int[] highlights = (int[]) beatInfo;
                    // Highlights are taken only while autoPlay is set; the trim screen has no wave
                    // view to mark them on, so taking them only clears the flag.
                    if (activity.autoPlay) {
                        activity.autoPlay = false;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onItemClick(int i, Object object) {
        // The object must be a WebFilterInfo, or this throws ClassCastException.
        WebFilterInfo info = (WebFilterInfo) object;
        String id = info.getGroupId();
        activity.currentSortId = id;
        activity.currentFilterPos = i;
        // A negative position such as -1 hides the bar with INVISIBLE, so it keeps its layout
        // space.
        if (activity.currentFilterPos >= 0) {
            View filterView = activity.getBinding().llSbar;
            try {
                filterView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // visibility failures are ignored
            }
        } else {
            View filterView = activity.getBinding().llSbar;
            try {
                filterView.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                // visibility failures are ignored
            }
        }
        activity.selectFilterItem(i);
        // The slider is enabled exactly when a non-negative position was chosen, matching the
        // bar's visibility above.
        activity.getBinding().sbarStrength.setEnabled(i >= 0);
        String filterId = info.getGroupId();
        if (activity.sortAdapter != null && activity.sortAdapter.getmISortApis() != null) {

            int sortSize = activity.sortAdapter.getmISortApis().size();
            // Every sort whose id equals the group id gets selected, not only the first one.
            // TextUtils.equals treats two nulls as equal, so a null group id matches a null sort
            // id.
            for (int j = 0; j < sortSize; j++) {
                if (TextUtils.equals(filterId, ((ISortApi) activity.sortAdapter.getmISortApis().get(j)).getId())) {
                    activity.sortAdapter.selectSort(j);
                    activity.currentSortId = filterId;
                }
            }
        }
    }
}
