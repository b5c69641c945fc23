package app.search.adapter;

import android.app.Activity;

import java.util.List;

/**
 * A one-layout list adapter whose subclasses bind each row in {@link #bindItem}.
 */
public abstract class BaseSelectAdapter extends AdapterBase {

    public BaseSelectAdapter(int layoutRes, List items) {
        super(layoutRes, items);
    }

    public BaseSelectAdapter(Activity activity, int layoutRes, List items) {
        super(activity, layoutRes, items);
    }

    public abstract void bindItem(ItemViewHolder holder, Object item, int position);

    @Override
    public void convert(ItemViewHolder holder, Object item, int position) {
        bindItem(holder, item, position);
    }
}
