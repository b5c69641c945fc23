/*
 * Reacts to a sort-category fetch by toggling the owner's loading panel and, on success, starting
 * a category load for the first freeze-named sort. Only showLoading shows the panel; the other
 * callbacks hide it. On success, dataFetch hands the owner's view model a DataStateListener and an
 * EffectFilterFetcher for that sort.
 */
package app.subtitle.edit;

import app.data.DataCallback;
import app.data.EffectFilterFetcher;
import app.data.EffectRequest;

import com.dralatro.maker.publik.adapter.EffectsDataAdapter;
import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;

/**
 * Fetches sort categories for {@link EffectFreezeFragment} and loads the first freeze category.
 */
public final class SortDownloadHandler implements DataCallback {

    public final EffectFreezeFragment owner;

    public SortDownloadHandler(EffectFreezeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void showLoading() {
        owner.setPanelVisible(true);
    }

    @Override
    public void dataFetch(Object data) {
        // The data must be an ArrayList of ISortApi; any other type throws ClassCastException
        // here.
        final ArrayList<ISortApi> list = (ArrayList<ISortApi>) data;
        owner.setPanelVisible(false);
        for (ISortApi sortApi : list) {
            if (EffectsDataAdapter.isFreeze(sortApi.getName())) {
                EffectRequest viewModel = owner.getEffectsViewModel();
                DataStateListener listener = new DataStateListener(owner);
                String id = sortApi.getId();
                // A null id becomes "0", and that value goes to both the request and the fetcher.
                if (id == null) {
                    id = "0";
                }
                viewModel.loadCategoryInfo(
                        viewModel.type, id, true,
                        new EffectFilterFetcher(
                                listener,
                                viewModel,
                                id,
                                sortApi));
                // Only the first freeze sort in list order is loaded; later matches are ignored.
                break;
            }
        }
    }

    @Override
    public void showNoInternet() {
        owner.setPanelVisible(false);
    }

    @Override
    public void showError() {
        owner.setPanelVisible(false);
    }
}
