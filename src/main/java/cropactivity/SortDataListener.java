/*
 * Receives the crop screen's sort list through DataCallback, fills the activity's list and
 * adapter, and then loads each sort's filters in a chain. loadItemAt starts one fetch and hands
 * itself, the list and the index to CropSortChainCallback. The loading dialog opened by
 * showLoading is dismissed on data, on error or when there is no connection.
 */
package cropactivity;

import android.text.TextUtils;

import app.activity.LoadingDialog;
import app.data.DataCallback;
import app.editor.callbacks.CropSortChainCallback;
import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;

import java.util.ArrayList;

/**
 * Receives the filter sorts of the crop screen: lists them (selecting the current sort or else the
 * first one) and then loads the filters of each sort in turn.
 */
public final class SortDataListener implements DataCallback {
    public final CropActivity activity;
    public LoadingDialog loading;

    public SortDataListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showLoading() {
        loading = new LoadingDialog(activity, activity.getString(R.string.isloading));
        loading.show();
    }

    @Override
    public void dataFetch(Object content) {
        dismiss();
        // The content is cast to a list of sorts. The activity's list is cleared first, so an
        // empty answer empties the adapter.
        ArrayList<ISortApi> sorts = (ArrayList<ISortApi>) content;
        activity.sortItems.clear();
        SortAdapter adapter = activity.sortAdapter;
        if (sorts.size() > 0) {
            activity.sortItems.addAll(sorts);
            int selected = 0;
            for (int i = 0; i < activity.sortItems.size(); i++) {
                // The sort whose id equals the current one is selected. With no match, the first
                // stays selected.
                if (TextUtils.equals(activity.currentSortId, ((ISortApi) activity.sortItems.get(i)).getId())) {
                    selected = i;
                    break;
                }
            }
            if (adapter != null) {
                adapter.addAll((ArrayList) activity.sortItems, selected);
            }
        } else if (adapter != null) {
            adapter.addAll((ArrayList) activity.sortItems, 0);
        }
        // The chain starts at the first sort, and with no sorts nothing is fetched.
        loadItemAt(0, sorts);
    }

    /** Loads the filters of the sort at index; each sort's callback asks for the next one. */
    public void loadItemAt(int index, ArrayList<ISortApi> sorts) {
        // An index past the end ends the chain.
        if (index < sorts.size()) {
            ISortApi sort = sorts.get(index);
            // A sort with a null id is fetched as "0".
            String id = sort.getId() != null ? sort.getId() : "0";
            activity.getViewModel().fetchFilter(id, new CropSortChainCallback(activity, sort, this, sorts, index));
        }
    }

    @Override
    public void showError() {
        dismiss();
    }

    @Override
    public void showNoInternet() {
        dismiss();
    }

    private void dismiss() {
        if (loading != null) {
            loading.dismiss();
            // The field is cleared, so a second dismiss does nothing.
            loading = null;
        }
    }
}
