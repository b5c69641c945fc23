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
            // A detached holder reports -1; such a click is ignored so that no other row
            // receives the action.
            int position = this.holder.getLayoutPosition();
            if (position < 0) {
                return;
            }
            AdapterBase adapter = this.holder.adapter;
            itemActionListener.onItemAction(adapter, view, position);
        }
    }
}
