package app.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import loadmore.LoadMoreState;

/**
 * List adapter of the app's screens: one row layout, the rows' data in {@link #items}, clicks on
 * the views a row binds ({@link ItemViewHolder#bindClick}) reported to {@link #itemActionListener},
 * and an optional load-more that asks {@link #loadMoreListener} for the next page when the last row
 * is bound.
 */
public abstract class AdapterBase extends RecyclerView.Adapter<ItemViewHolder> {
    public List items;
    /** The activity the adapter was made for, or the list's own when none was given. */
    public Activity context;
    public final int layoutRes;
    public RecyclerView recyclerView;
    public ItemActionListener itemActionListener;

    public LoadMoreListener loadMoreListener;
    public boolean loadMoreEnabled;
    public boolean nextLoadEnabled = true;
    public boolean loading;
    public final LoadMoreState loadMoreState = new LoadMoreState();

    public AdapterBase(int layoutRes, List items) {
        this(null, layoutRes, items);
    }

    public AdapterBase(Activity activity, int layoutRes, List items) {
        this.context = activity;
        this.layoutRes = layoutRes;
        this.items = items != null ? items : new ArrayList();
    }

    /** Binds one row; item is null when the position holds nothing. */
    public abstract void convert(ItemViewHolder holder, Object item, int position);

    /** The layout of the rows of this view type. */
    public int layoutFor(int viewType) {
        return layoutRes;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            Context c = parent.getContext();
            if (c instanceof Activity) {
                context = (Activity) c;
            }
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutFor(viewType), parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.adapter = this;
        convert(holder, getItem(position), position);
        // The last row asks for the next page, once, until the page arrives or fails.
        if (position == items.size() - 1 && loadMoreEnabled && nextLoadEnabled && !loading
                && loadMoreListener != null && loadMoreState.status == LoadMoreState.READY) {
            loading = true;
            loadMoreState.status = LoadMoreState.LOADING;
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The item at position, or null when there is none. */
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Shows these items instead of the current ones. */
    public void setItems(List list) {
        items = list != null ? list : new ArrayList();
        loading = false;
        loadMoreState.status = LoadMoreState.READY;
        notifyDataSetChanged();
    }

    /** Appends a loaded page. */
    public void addAll(Collection list) {
        int start = items.size();
        items.addAll(list);
        loading = false;
        loadMoreState.status = LoadMoreState.READY;
        notifyItemRangeInserted(start, list.size());
    }

    public void addItems(List list) {
        addAll(list);
    }

    public void add(Object item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, items.size() - position);
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public boolean isLoading() {
        return loading;
    }

    /** Marks the page request as ended; the next last-row bind may ask again. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (!loading && loadMoreState.status == LoadMoreState.LOADING) {
            loadMoreState.status = LoadMoreState.READY;
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }
}
