/*
 * Receives the sort list fetched for a background fragment and fills the fragment's sort adapter
 * with it. It then asks the fragment's BackgroundLoader to load the category info of the first
 * sort, passing the loader's own type and cacheable values. The result goes to a StyleFetcher
 * wrapping a StyleDataCallback for the same fragment. Error, loading and no-internet events are
 * ignored.
 */
package app.subtitle.edit;

import app.data.BackgroundLoader;
import app.data.DataCallback;
import app.data.StyleFetcher;

import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;

public final class SortDataListener implements DataCallback {
    public final BackgroundFragment presenter;

    public SortDataListener(BackgroundFragment backgroundFragment) {
        this.presenter = backgroundFragment;
    }

    @Override
    public final void dataFetch(Object obj) {
        // The cast throws ClassCastException if the callback delivers anything other than an
        // ArrayList.
        ArrayList arrayList = (ArrayList) obj;
        BackgroundFragment backgroundFragment = this.presenter;
        SortAdapter sortAdapter = backgroundFragment.sortAdapter;
        // The adapter may not exist yet, but the category load below still starts.
        if (sortAdapter != null) {
            sortAdapter.addAll(arrayList, 0);
        }
        // An empty list, or a first sort with a null id, starts no category load.
        if (arrayList.size() > 0) {
            String sortId = ((ISortApi) arrayList.get(0)).getId();
            if (sortId != null) {
                BackgroundLoader backgroundLoader = (BackgroundLoader) backgroundFragment.viewModel.getValue();
                StyleDataCallback styleDataCallback = new StyleDataCallback(backgroundFragment);
                backgroundLoader.loadCategoryInfo(backgroundLoader.type, sortId,
                        backgroundLoader.cacheable,
                        new StyleFetcher(styleDataCallback, backgroundLoader));
            }
        }
    }

    @Override
    public final void showError() {
    }

    @Override
    public final void showLoading() {
    }

    @Override
    public final void showNoInternet() {
    }
}
