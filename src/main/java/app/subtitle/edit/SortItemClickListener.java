/*
 * Routes item clicks from one of two MvFragment lists: mode 0 selects an MV item by position, and
 * any other mode looks up the sort entry at that position and passes it to onSortSelected.
 */
package app.subtitle.edit;

import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.maker.publik.model.MVWebInfo;

public final class SortItemClickListener
implements OnItemClickListener {
    public final int mode;
    public final MvFragment panel;

    public SortItemClickListener(MvFragment mvFragment, int mode) {
        this.mode = mode;
        this.panel = mvFragment;
    }

    @Override
    public final void onItemClick(int n, Object api) {
        int i;
        // Mode folds to 0 or 1, and only mode 0 reaches the selectItem branch.
        switch (this.mode) {
            default: {
                i = 1;
                break;
            }
            case 0: {
                i = 0;
            }
        }
        switch (i) {
            default: {
                api = (MVWebInfo)api;
                this.panel.selectItem(n, true);
                break;
            }
            case 1: {
                this.panel.sortAdapter.getClass();
                ISortApi sortApi = this.panel.sortAdapter.get(n);
                sortApi.getClass();
                this.panel.onSortSelected(sortApi);
            }
        }
    }
}
