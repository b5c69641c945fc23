package selection;

import app.search.adapter.BaseSelectAdapter;

/**
 * Redraws the rows of a selectable adapter whose selection changed.
 */
public class SelectListener {

    private final BaseSelectAdapter adapter;

    public SelectListener(BaseSelectAdapter adapter) {
        this.adapter = adapter;
    }

    public void onSelectChanged(int position, boolean selected) {
        adapter.notifyItemChanged(position);
    }
}
