package app.search.adapter;

import android.app.Activity;
import android.util.SparseIntArray;

import java.util.List;

import items.AdItem;

/**
 * A list adapter of several row kinds: each item is an {@link AdItem}, whose type picks the row
 * layout registered for it; subclasses bind each row in {@link #bindItem}.
 */
public abstract class BaseAdapter<T> extends AdapterBase {
    public final SparseIntArray layouts = new SparseIntArray();

    public BaseAdapter(List<T> items) {
        super(0, items);
    }

    public BaseAdapter(Activity activity, List<T> items) {
        super(activity, 0, items);
    }

    /** The layout of the rows whose item type is type. */
    public final void registerLayout(int type, int layoutRes) {
        layouts.put(type, layoutRes);
    }

    public final void addItemType(int type, int layoutRes) {
        registerLayout(type, layoutRes);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        return item instanceof AdItem ? ((AdItem) item).type : 0;
    }

    @Override
    public int layoutFor(int viewType) {
        return layouts.get(viewType);
    }

    public abstract void bindItem(ItemViewHolder holder, Object item, int position);

    @Override
    public void convert(ItemViewHolder holder, Object item, int position) {
        bindItem(holder, item, position);
    }
}
