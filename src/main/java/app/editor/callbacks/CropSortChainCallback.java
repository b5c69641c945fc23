package app.editor.callbacks;

import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;

import java.util.ArrayList;

/**
 * {@code DataCallback} chained sequentially through the sort list on the
 * crop filter screen. Each callback receives the filters for one
 * {@code sortItem}, hands them to the activity, then triggers
 * {@code nextLoad} for the next index in {@code category}.
 */
public final class CropSortChainCallback
        implements app.data.DataCallback {

    public final CropActivity activity;
    public final ISortApi sortItem;
    public final cropactivity.SortDataListener nextLoad;
    public final ArrayList category;
    public final int index;

    public CropSortChainCallback(CropActivity activity,
                                 ISortApi sortItem,
                                 cropactivity.SortDataListener nextLoad,
                                 ArrayList<ISortApi> category,
                                 int index) {
        this.activity = activity;
        this.sortItem = sortItem;
        this.nextLoad = nextLoad;
        this.category = category;
        this.index = index;
    }

    /**
     * The next sort is requested only after this one's filters have been handed to the activity,
     * so sorts load one at a time in list order.
     */
    @Override
    public void dataFetch(Object data) {
        ArrayList response = (ArrayList) data;
        String sortName = sortItem.getName();
        activity.onSortDataLoaded(response);
        // load the next sort in the chain
        nextLoad.loadItemAt(index + 1, category);
    }

    /**
     * None of these hooks calls nextLoad, so they never request the next sort.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showNoInternet() {
    }
}
