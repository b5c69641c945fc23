/*
 * Handles child clicks in the layer list. The tapped layer's lock flag is flipped and its row is
 * redrawn. The element container's selection is then adjusted: a newly locked layer stops being
 * selected, and an unlocked one becomes selected only if nothing else is.
 */
package app.poster.editor;

import android.view.View;

import animation.transform.StickerItem;
import app.layers.LayerAdapter;
import com.chad.library.adapter4.BaseQuickAdapter;
import app.ui.binding.PosterEditBinding;
import com.dralatro.ui.base.activity.BindingActivity;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

public final class ToggleItemListener implements BaseQuickAdapter.OnItemChildClickListener<Object> {
    public final PosterEditorActivity activity;
    public final LayerAdapter adapter;

    public ToggleItemListener(PosterEditorActivity posterEditorActivity, LayerAdapter layerAdapter) {
        this.adapter = layerAdapter;
        this.activity = posterEditorActivity;
    }

    // Toggles the lock flag of the tapped layer, then clears or sets the selection accordingly.
    @Override
    public final void onItemClick(BaseQuickAdapter<Object, ?> host, View view, int i) {
        PosterEditorActivity.Companion companion = PosterEditorActivity.Companion;
        // getOrNull returns null for a position outside the list, so a stale index flips no flag.
        StickerItem stickerItem = (StickerItem) kotlin.collections.CollectionsKt.getOrNull(this.adapter.getItems(), i);
        if (stickerItem != null) {
            stickerItem.locked = !stickerItem.locked;
        }
        // Runs even when no item was found, so the row at that position is still refreshed.
        this.adapter.notifyItemChanged(i);
        BindingActivity posterEditorActivity = this.activity;
        // Example: tapping a selected, unlocked layer at position 2 locks it; the selection equals
        // item 2, so it is unselected. Tapping again unlocks it and selects position 2 only if
        // nothing is selected.
        if (stickerItem == null || !stickerItem.locked) {
            if (((PosterEditBinding) posterEditorActivity.getBinding()).elementContainerView.getSelectElement() == null) {
                ((PosterEditBinding) posterEditorActivity.getBinding()).elementContainerView.selectElementAt(i);
            }
        } else if (java.util.Objects.equals(((PosterEditBinding) posterEditorActivity.getBinding()).elementContainerView.getSelectElement(), kotlin.collections.CollectionsKt.getOrNull(this.adapter.getItems(), i))) {
            ((PosterEditBinding) posterEditorActivity.getBinding()).elementContainerView.unselectElement();
        }
    }
}
