/*
 * Handles the result of loading one entry, at position index of items, in a list of sort APIs. The
 * fetched list is added to the fragment's pending list, then the paging callback is asked to fetch
 * the next position using the same items list.
 */
package app.subtitle.edit;

import app.data.DataCallback;
import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;

public final class SortDataLoader
implements DataCallback {
    public final FilterFragment presenter;
    public final ISortApi api;
    public final SortListCallback pagingListener;
    public final ArrayList items;
    public final int index;

    public SortDataLoader(FilterFragment fragment, ISortApi iSortApi, SortListCallback callback, ArrayList<ISortApi> list, int n) {
        this.presenter = fragment;
        this.api = iSortApi;
        this.pagingListener = callback;
        this.items = list;
        this.index = n;
    }

    @Override
    public final void dataFetch(Object object) {
        ArrayList list = (ArrayList)object;
        this.api.getName();
        this.presenter.addPendingList(list);
        // Passing index + 1 ties the request for the following entry to the arrival of this
        // result.
        this.pagingListener.fetchItem(this.index + 1, this.items);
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
