package app.search.adapter;

import android.view.View;

public class ViewHolderClickListener implements View.OnClickListener {
    public final ItemViewHolder holder;

    public ViewHolderClickListener(ItemViewHolder itemViewHolder) {
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The adapter field must be set before a click arrives.
        ItemActionListener itemActionListener = this.holder.adapter.itemActionListener;
        if (itemActionListener != null) {
            // A detached holder reports -1; that is clamped to 0, so the first position is
            // reported instead.
            int position = (this.holder.getLayoutPosition() >= 0 ? this.holder.getLayoutPosition() : 0);
            AdapterBase adapter = this.holder.adapter;
            itemActionListener.onItemAction(adapter, view, position);
        }
    }
}
