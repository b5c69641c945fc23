/*
 * Receives the trim screen's list of sorts and copies it into the activity's sortItems. It shows
 * the filter area, hides the loading view and fills the sort adapter with the current sort
 * preselected. It then starts fetching filters from index 0 of the received list. The error and
 * no-connection paths only hide the loading view.
 */
package app.editor.callbacks;

import android.text.TextUtils;
import android.view.View;

import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity;

import java.util.ArrayList;

/**
 * {@code DataCallback} that receives the sort list for the trim filter
 * screen, fills the sort adapter and then loads the filters of each sort
 * one after another ({@code loadItemAt}).
 */
public final class TrimSortFetchCallback implements app.data.DataCallback {

    public final TrimMediaActivity activity;

    public TrimSortFetchCallback(TrimMediaActivity activity) {
        this.activity = activity;
    }

    /**
     * An index at or past the end of the list returns without fetching, so an empty list fetches
     * nothing. A sort with a null id is fetched as "0". Each fetch gets a NextPageLoader carrying
     * this callback, the list and the index.
     */
    public void loadItemAt(int index, ArrayList<ISortApi> sortData) {
        if (index >= sortData.size()) {
            return;
        }
        ISortApi item = sortData.get(index);
        app.data.FilterTask viewModel = activity.getViewModelLazy();
        String id = item.getId();
        viewModel.fetchFilter(
                id == null ? "0" : id,
                new NextPageLoader(activity, item, this, sortData, index)
        );
    }

    @Override
    public void dataFetch(Object data) {
        ArrayList<ISortApi> sortApis = (ArrayList<ISortApi>) data;
        app.ui.binding.ActivityTrimBinding binding = activity.getBinding();
        ArrayList<ISortApi> sortData = activity.sortItems;
        try {
            binding.llFilterData.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        activity.getBinding().clLoading.setVisibility(View.GONE);
        // sortItems is cleared even when the response is empty, so an empty response leaves the
        // adapter with no sorts.
        sortData.clear();
        if (sortApis.size() > 0) {
            sortData.addAll(sortApis);
            if (activity.sortAdapter != null) {
                String cSortId = activity.currentSortId == null ? "" : activity.currentSortId;
                // This is the position of currentSortId in the new list, or 0 when it is absent or
                // null (null compares as ""). For example, ids a, b, c with currentSortId b give
                // 1.
                int position = 0;
                int size = sortData.size();
                for (int i = 0; i < size; i++) {
                    if (TextUtils.equals(cSortId, sortData.get(i).getId())) {
                        position = i;
                        break;
                    }
                }
                activity.sortAdapter.addAll(sortData, Math.max(0, position));
            }
        } else if (activity.sortAdapter != null) {
            activity.sortAdapter.addAll(sortData, 0);
        }
        // The fetch chain walks the received list rather than sortItems, starting at its first
        // entry.
        loadItemAt(0, sortApis);
    }

    @Override
    public void showLoading() {
        try {
            activity.getBinding().clLoading.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    @Override
    public void showError() {
        activity.getBinding().clLoading.setVisibility(View.GONE);
    }

    @Override
    public void showNoInternet() {
        activity.getBinding().clLoading.setVisibility(View.GONE);
    }
}
