/*
 * Receives the results of loading the filter categories for FilterFragment and keeps that
 * fragment's loading dialog and category list in step. showLoading creates and shows the dialog.
 * Each of dataFetch, showError and showNoInternet dismisses it, and only dataFetch also fills the
 * list. dataFetch puts a "none" entry in front of the fetched categories, selects a position in
 * the adapter, and starts loading filters for the first category through fetchItem.
 */
package app.subtitle.edit;

import android.text.TextUtils;

import app.data.DataCallback;
import app.data.FilterTask;
import app.activity.DialogHelper;
import app.activity.LoadingDialog;

import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;

public final class SortListCallback implements DataCallback {

    public final FilterFragment fragment;

    public SortListCallback(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override // app.data.DataCallback
    public final void showLoading() {
        // Kept in the fragment so that whichever result callback comes later can dismiss the same
        // dialog.
        this.fragment.hostCallback = new LoadingDialog(this.fragment.requireActivity(), this.fragment.getString(R.string.isloading));
        DialogHelper dialog = this.fragment.hostCallback;
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override // app.data.DataCallback
    public final void dataFetch(Object obj) {
        ArrayList<ISortApi> tempList = (ArrayList) obj;
        DialogHelper dialog = this.fragment.hostCallback;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.fragment.sortItems.clear();
        if (tempList.size() > 0) {
            // The placeholder with id "0" comes first and carries two drawable resource ids as
            // strings, so real categories start at position 1.
            this.fragment.sortItems.add(0, new ISortApi("0", Integer.toString(R.drawable.edit_none_p), Integer.toString(R.drawable.edit_none_n)));
            this.fragment.sortItems.addAll(tempList);
            SortAdapter theAdapter = this.fragment.sortAdapter;
            if (theAdapter != null) {
                String id = this.fragment.sortId;
                if (id == null) {
                    id = "";
                }
                int i = 0;
                int size = this.fragment.sortItems.size();
                // Position of the selected id; falls back to the first real item when not found
                while (true) {
                    if (i >= size) {
                        i = 0;
                        break;
                    } else if (TextUtils.equals(id, ((ISortApi) this.fragment.sortItems.get(i)).getId())) {
                        break;
                    } else {
                        i++;
                    }
                }
                // Position 0 is never selected when categories exist. For example, with [none, A,
                // B] and sortId "B", i is 2; a missing id or one equal to "0" gives i = 0, which
                // becomes 1.
                theAdapter.addAll(this.fragment.sortItems, Math.max(1, i));
            }
        } else {
            SortAdapter theAdapter2 = this.fragment.sortAdapter;
            if (theAdapter2 != null) {
                // With no categories the list stays empty, and the adapter gets it with position
                // 0.
                theAdapter2.addAll(this.fragment.sortItems, 0);
            }
        }
        // Uses the fetched list without the placeholder, so index 0 is the first real category; an
        // empty list starts no request.
        fetchItem(0, tempList);
    }

    @Override // app.data.DataCallback
    public final void showError() {
        DialogHelper dialog = this.fragment.hostCallback;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override // app.data.DataCallback
    public final void showNoInternet() {
        DialogHelper dialog = this.fragment.hostCallback;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Does nothing once num is past the end. Otherwise it hands the item, this callback, the list
     * and the index to SortDataLoader.
     */
    public final void fetchItem(int num, ArrayList<ISortApi> listener) {
        if (num < listener.size()) {
            ISortApi item = listener.get(num);
            FilterTask localTask = this.fragment.createParamHolder();
            String p = item.getId();
            if (p == null) {
                // A category without an id is requested as "0".
                p = "0";
            }
            localTask.fetchFilter(p, new SortDataLoader(this.fragment, item, this, listener, num));
        }
    }
}
