/*
 * Keeps LookupFilterFragment's sort selection in step with the filter list. When
 * ParallaxRecyclerView reports a new first item, that filter's group id is matched against the ids
 * of the sort adapter's entries and the matching entry is selected. Pull and push events do
 * nothing.
 */
package app.subtitle.edit;

import android.text.TextUtils;

import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.maker.publik.model.WebFilterInfo;
import com.dralatro.maker.publik.ui.ParallaxRecyclerView;

public final class SortLoadListener implements ParallaxRecyclerView.OnLoadListener {
    public final LookupFilterFragment fragment;

    public SortLoadListener(LookupFilterFragment lookupFilterFragment) {
        this.fragment = lookupFilterFragment;
    }

    @Override // com.dralatro.maker.publik.ui.ParallaxRecyclerView.OnLoadListener
    public final void firstItem(int i) {
        LookupFilterFragment lookupFilterFragment = this.fragment;
        // Nothing is synced unless showStrength is set; i must be a valid index into items.
        if (lookupFilterFragment.showStrength) {
            String groupId = ((WebFilterInfo) lookupFilterFragment.items.get(i)).getGroupId();
            SortAdapter sortAdapter = lookupFilterFragment.sortAdapter;
            sortAdapter.getClass();
            int size = sortAdapter.getmISortApis().size();
            for (int i2 = 0; i2 < size; i2++) {
                SortAdapter sortAdapter2 = lookupFilterFragment.sortAdapter;
                sortAdapter2.getClass();
                // TextUtils.equals treats two nulls as equal, so a filter with no group id matches
                // a sort entry with a null id.
                if (TextUtils.equals(groupId, ((ISortApi) sortAdapter2.getmISortApis().get(i2)).getId())) {
                    SortAdapter sortAdapter3 = lookupFilterFragment.sortAdapter;
                    sortAdapter3.getClass();
                    sortAdapter3.selectSort(i2);
                    // With wrapLayoutManager set the scan stops at the first match; otherwise it
                    // continues and each later match is also passed to selectSort.
                    if (lookupFilterFragment.wrapLayoutManager != null) {
                        return;
                    }
                }
            }
        }
    }

    @Override // com.dralatro.maker.publik.ui.ParallaxRecyclerView.OnLoadListener
    public final void onPull() {
    }

    @Override // com.dralatro.maker.publik.ui.ParallaxRecyclerView.OnLoadListener
    public final void onPush() {
    }
}
