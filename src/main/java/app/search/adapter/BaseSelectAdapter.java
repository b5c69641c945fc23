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

    /** Rows can be picked by a tap: one at a time, or several with multiSelect. */
    public boolean selectable;
    public boolean multiSelect;
    public final java.util.HashSet<Integer> selectedPositions = new java.util.HashSet<>();
    public selection.SelectListener selectListener;
    /** With itemTouchHelper set, a long press on this view of a row starts dragging the row. */
    public int itemLayoutRes;
    public androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;

    public abstract void bindItem(ItemViewHolder holder, Object item, int position);

    @Override
    public void convert(ItemViewHolder holder, Object item, int position) {
        bindItem(holder, item, position);
        android.view.View handle = itemLayoutRes != 0 ? holder.itemView.findViewById(itemLayoutRes) : null;
        if (handle == null) {
            handle = holder.itemView;
        }
        if (itemTouchHelper != null) {
            handle.setOnLongClickListener(v -> {
                itemTouchHelper.startDrag(holder);
                return true;
            });
        }
        if (selectable) {
            holder.itemView.setSelected(selectedPositions.contains(position));
            holder.itemView.setOnClickListener(v -> toggleSelection(holder.getAdapterPosition()));
        }
    }

    /** Picks or unpicks the row; without multiSelect picking one unpicks the others. */
    public void toggleSelection(int position) {
        if (position < 0) {
            return;
        }
        boolean selected = !selectedPositions.contains(position);
        if (!multiSelect) {
            for (Integer old : new java.util.ArrayList<>(selectedPositions)) {
                selectedPositions.remove(old);
                if (selectListener != null) {
                    selectListener.onSelectChanged(old, false);
                }
            }
        }
        if (selected) {
            selectedPositions.add(position);
        } else {
            selectedPositions.remove(position);
        }
        if (selectListener != null) {
            selectListener.onSelectChanged(position, selected);
        }
    }
}
