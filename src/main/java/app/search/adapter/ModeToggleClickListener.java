/*
 * On click, sets the adapter's load-more status from 3 to 1 and redraws the position just past the
 * last item. Any other status leaves everything unchanged.
 */
package app.search.adapter;

import android.view.View;

import loadmore.LoadMoreState;

public class ModeToggleClickListener implements View.OnClickListener {
    public final AdapterBase adapter;

    public ModeToggleClickListener(AdapterBase adapterBase) {
        this.adapter = adapterBase;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AdapterBase adapterBase = this.adapter;
        LoadMoreState loadMoreState = adapterBase.loadMoreState;
        int i = loadMoreState.status;
        if (i == 3 && i != 2) {
            loadMoreState.status = 1;
            adapterBase.notifyItemChanged(adapterBase.items.size());
        }
    }
}
