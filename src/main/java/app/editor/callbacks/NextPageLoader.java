/*
 * Handles one fetched page for the trim activity and chains the next fetch. The delivered list is
 * queued on the activity as a pending list, a loading message is sent to the activity's handler,
 * and then the page loader is asked for the item after this one, so each delivered page starts the
 * next request. The error, loading and no-internet callbacks do nothing.
 */
package app.editor.callbacks;

import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity;

import java.util.ArrayList;

import app.data.DataCallback;
import sortdata.SortData;

public final class NextPageLoader implements DataCallback {
    public final TrimMediaActivity activity;
    public final ISortApi api;
    public final TrimSortFetchCallback pageLoader;
    public final ArrayList items;
    /**
     * Index this callback was created for; dataFetch asks for pageIndex + 1, so page 2 leads to a
     * request for page 3.
     */
    public final int pageIndex;

    public NextPageLoader(TrimMediaActivity trimmediaactivity, ISortApi isortapi, TrimSortFetchCallback pageLoader, ArrayList<ISortApi> items, int page) {
        this.activity = trimmediaactivity;
        this.api = isortapi;
        this.pageLoader = pageLoader;
        this.items = items;
        this.pageIndex = page;
    }

    @Override
    public final void dataFetch(Object obj) {
        // The delivered object must be an ArrayList; any other type throws ClassCastException.
        ArrayList list = (ArrayList) obj;
        api.getName();
        TrimMediaActivity.Companion companion = TrimMediaActivity.Companion;
        activity.pendingLists.add(new SortData.PendingList(list));
        activity.handler.obtainMessage(activity.MSG_SHOW_LOADING).sendToTarget();
        pageLoader.loadItemAt(pageIndex + 1, items);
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
