/*
 * Routes clicks on a text-layer row to the adapter's item click listener. TextViewHolder installs
 * one instance with action 0 on the whole row and another with action 1 on the edit view.
 */
package app.preview.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final int actionId;
    public final TextLayerAdapter.TextViewHolder holder;

    public ItemClickListener(TextLayerAdapter.TextViewHolder holder, int i) {
        this.actionId = i;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Both branches do the same work, so row clicks and edit clicks reach the listener with
        // the same position and item.
        switch (actionId) {
            case 0: {
                    int viewType = TextLayerAdapter.TextViewHolder.viewType;
                    TextLayerAdapter.TextViewHolder holder = this.holder;
                    // The position is read at click time, not at bind time, so it follows any
                    // moves made since binding. If the holder has no position this returns -1, and
                    // getItem then yields null.
                    int position = holder.getAbsoluteAdapterPosition();
                    TextLayerAdapter adapter = holder.outer;
                    // When no listener is registered, the click is ignored.
                    if (TextLayerAdapter.getClickListener(adapter) != null)
                        TextLayerAdapter.getOnItemClickListener(adapter).onItemClick(position, adapter.getItem(position));
                    break;
            }
            default: {
                int viewType = TextLayerAdapter.TextViewHolder.viewType;
                TextLayerAdapter.TextViewHolder holder = this.holder;
                int position = holder.getAbsoluteAdapterPosition();
                TextLayerAdapter adapter = holder.outer;
                if (TextLayerAdapter.getClickListener(adapter) != null)
                    TextLayerAdapter.getOnItemClickListener(adapter).onItemClick(position, adapter.getItem(position));
            }
        }
    }
}
