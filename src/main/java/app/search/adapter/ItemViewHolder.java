/*
 * Holds one list row's views, caching lookups by id and attaching click handlers that report to
 * the adapter's ItemActionListener.
 */
package app.search.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * ViewHolderClickListener reads this on every click, so it must be set before a bound view is
     * clicked, or the click throws NullPointerException.
     */
    public AdapterBase adapter;
    public final View rootView;
    public final SparseArray viewCache = new SparseArray();
    public final LinkedHashSet clickBoundPositions = new LinkedHashSet();
    public final LinkedHashSet longClickBoundPositions = new LinkedHashSet();

    public ItemViewHolder(View view) {
        super(view);
        new HashSet<>();
        this.rootView = view;
    }

    /**
     * A missing id caches null, so the lookup runs again on later calls.
     */
    public final View getView(int i) {
        SparseArray sparseArray = this.viewCache;
        View view = (View) sparseArray.get(i);
        if (view == null) {
            view = this.itemView.findViewById(i);
            sparseArray.put(i, view);
        }
        return view;
    }

    public final void bindClick(int i) {
        // The id is recorded even when no view is found, and each call replaces any earlier
        // listener.
        this.clickBoundPositions.add(i);
        View view = getView(i);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(new ViewHolderClickListener(this));
        }
    }
}
