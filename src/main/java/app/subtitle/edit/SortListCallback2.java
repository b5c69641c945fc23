/*
 * Receives the sort categories from a data fetch, shows or hides the owner's loading state, and
 * fills the owner's sort adapter. Frozen categories are skipped, and on the first load a time
 * category named from the owner's effectTime is added after them. The first entry of the resulting
 * list then drives a category info request, whose results go to an EffectsDataCallback2 for the
 * same owner.
 */
package app.subtitle.edit;

import app.data.DataCallback;
import app.data.EffectFilterFetcher;
import app.data.EffectRequest;

import com.dralatro.maker.publik.adapter.EffectsDataAdapter;
import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;

public final class SortListCallback2
implements DataCallback {

    public final EffectsFragment owner;

    public SortListCallback2(EffectsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void showLoading() {
        owner.setLoadingVisible(true);
    }

    @Override
    public void dataFetch(Object o) {
        // The payload is cast unchecked, so a payload that is not a list fails here with a
        // ClassCastException.
        ArrayList<ISortApi> sorts = (ArrayList<ISortApi>) o;
        owner.setLoadingVisible(false);
        // A fresh list on every fetch, so repeated fetches do not pile up entries.
        ArrayList<ISortApi> sortList = new ArrayList<>();
        if (!sorts.isEmpty()) {
            int size = sorts.size();
            for (int i = 0; i < size; ++i) {
                ISortApi sort = sorts.get(i);
                if (EffectsDataAdapter.isFreeze(sort.getName())) continue;
                sortList.add(sort);
            }
        }

        // The time entry is added last, so it becomes the first item, and thus the one loaded,
        // only when every fetched sort was frozen or none came back.
        if (owner.firstLoad) {
            ISortApi time = new ISortApi();
            time.setId("555");
            time.setName(owner.effectTime);
            sortList.add(time);
        }
        SortAdapter sortAdapter = owner.sortAdapter;
        if (sortAdapter != null) {
            sortAdapter.addAll(sortList, 0);
        }
        if (sortList.size() > 0) {
            ISortApi first = sortList.get(0);
            EffectRequest request = owner.getViewModel();
            // A null id is sent as "0" both to the request and to the fetcher, so they always ask
            // for the same category.
            request.loadCategoryInfo(request.type, first.getId() != null ? first.getId() : "0", true,
                    new EffectFilterFetcher(new EffectsDataCallback2(owner),
                            request,
                            first.getId() != null ? first.getId() : "0", first));
        }
    }

    @Override
    public void showNoInternet() {
        owner.setLoadingVisible(false);
    }

    @Override
    public void showError() {
        owner.setLoadingVisible(false);
    }
}
