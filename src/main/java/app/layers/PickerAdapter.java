/*
 * Shows PendingAction entries as icon-and-label rows and marks selection through each entry's
 * expanded flag. Items are held as Objects and cast to PendingAction wherever they are read.
 * onCreateViewHolder inflates a fresh binding for each holder. onBindViewHolder copies the icon,
 * text and selected state into it, and the two selection methods change the flag and then call
 * notifyItemChanged so the row is rebound.
 */
package app.layers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;



import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.ArrayList;

import app.ui.binding2.PanelItemSubBinding;

import photo.project.element.PendingAction;

public final class PickerAdapter extends BaseQuickAdapter<Object, RecyclerView.ViewHolder> {

    public PickerAdapter() {
        super(new ArrayList<Object>());
    }

    public static final class PickerViewHolder extends RecyclerView.ViewHolder {
        public final PanelItemSubBinding binding;

        public PickerViewHolder(ViewGroup parent, PanelItemSubBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        public PickerViewHolder(ViewGroup parent, PanelItemSubBinding panelItemSubBinding, int i, DefaultConstructorMarker constructorMarker) {
            // Bit 2 of i means the binding argument was not supplied, so a new binding is inflated
            // from the parent's context instead; onCreateViewHolder passes 2, so it always
            // inflates.
            this(parent, (i & 2) != 0 ? PanelItemSubBinding.inflate(LayoutInflater.from(parent.getContext()), parent) : panelItemSubBinding);
        }
    }

    public final void updateSelection(int position, boolean selection) {
        // getOrNull yields null for a position outside the list, so such a call changes no item.
        PendingAction pendingAction = (PendingAction) kotlin.collections.CollectionsKt.getOrNull(getItems(), position);
        if (pendingAction != null) {
            // Returning here when the flag already matches avoids a needless rebind.
            if (selection == pendingAction.expanded) {
                return;
            }
            pendingAction.expanded = selection;
            notifyItemChanged(position);
        }
    }

    public final void setItemSelected(View view, int position, boolean selection) {
        PendingAction pendingAction = (PendingAction) kotlin.collections.CollectionsKt.getOrNull(getItems(), position);
        if (pendingAction != null) {
            pendingAction.expanded = selection;
        }
        // Unlike updateSelection, this notifies even when the flag did not change.
        notifyItemChanged(position);
    }

    @Override // BaseQuickAdapter
    protected final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, Object obj) {
        PickerViewHolder holder = (PickerViewHolder) viewHolder;
        PendingAction item = (PendingAction) obj;
        PanelItemSubBinding panelItemSubBinding = holder.binding;
        if (item == null) {
            return;
        }
        AppCompatImageView ivItem = panelItemSubBinding.imageView;
        AppCompatTextView tvItem = panelItemSubBinding.textView;
        ivItem.setImageResource(item.code);
        tvItem.setText(item.label);
        // Setting selected on both views lets state-aware drawables and text colors show the
        // choice.
        ivItem.setSelected(item.expanded);
        tvItem.setSelected(item.expanded);
    }

    @Override // BaseQuickAdapter
    protected final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new PickerViewHolder(parent, null, 2, null);
    }
}
