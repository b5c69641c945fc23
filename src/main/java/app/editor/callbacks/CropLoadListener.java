/*
 * When the filter list reports its first visible position, picks the sort entry whose id equals
 * that item's group id, but only while the activity's needsDefault flag is set. Push and pull
 * events are ignored.
 */
package app.editor.callbacks;

import android.text.TextUtils;

import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.maker.publik.model.WebFilterInfo;
import com.dralatro.maker.publik.ui.ParallaxRecyclerView;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;

/**
 * OnLoadListener for the crop screen's filter recycler.
 * Selects the sort entry that matches the group of the first visible item.
 */
public final class CropLoadListener implements ParallaxRecyclerView.OnLoadListener {

    public final CropActivity cropActivity;

    public CropLoadListener(CropActivity activity) {
        cropActivity = activity;
    }

    @Override
    public final void firstItem(int i) {
        if (cropActivity.needsDefault){
            // The adapter item at i must be a WebFilterInfo, or the cast throws
            // ClassCastException.
            String string = ((WebFilterInfo) cropActivity.itemAdapter.getItem(i)).getGroupId();
            SortAdapter sortAdapter = cropActivity.sortAdapter;
            int size = sortAdapter.getmISortApis().size();
            for (int i2 = 0; i2 < size; i2++) {
                if (TextUtils.equals(string, ((ISortApi) cropActivity.sortAdapter.getmISortApis().get(i2)).getId())) {
                    // With filterConfig null the loop keeps scanning after a match, so when
                    // several entries share the id each is selected in turn and the last one
                    // stays. With filterConfig set, the first match ends the scan.
                    cropActivity.sortAdapter.selectSort(i2);
                    if (cropActivity.filterConfig != null) {
                        return;
                    }
                }
            }
        }

    }



    @Override
    public final void onPush() {
    }

    @Override
    public final void onPull() {
    }
}
