/*
 * Keeps the trim screen's sort list in step with the filter list: when the filter list reports its
 * first visible item, the sort whose id equals that filter's group id is selected.
 */
package app.editor.callbacks;

import android.text.TextUtils;

import com.dralatro.maker.publik.ui.ParallaxRecyclerView;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity;

/**
 * {@code ParallaxRecyclerView.OnLoadListener} driving the
 * trim-filter screen's sort-selection sync.
 */
public final class TrimLoadListener implements ParallaxRecyclerView.OnLoadListener {

    public final TrimMediaActivity activity;

    public TrimLoadListener(TrimMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPull() {
    }

    @Override
    public void onPush() {
    }

    @Override
    public void firstItem(int index) {
        // Nothing is synced while the activity's canTouch flag is false.
        if (!activity.canTouch) {
            return;
        }
        String filterGroupId = activity.allFilters.get(index).getGroupId();
        int size = activity.sortAdapter.getmISortApis().size();
        // The loop stops at the first match only when sortLayoutManager is set; otherwise every
        // matching sort is selected in turn, so the last match stays selected.
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(filterGroupId, activity.sortAdapter.getmISortApis().get(i).getId())) {
                activity.sortAdapter.selectSort(i);
                if (activity.sortLayoutManager != null) {
                    break;
                }
            }
        }
    }
}
