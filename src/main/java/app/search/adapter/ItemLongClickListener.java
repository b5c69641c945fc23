/*
 * Handles a long press on a row in a VideoProjectActivity list. The press either flags the row's
 * draft within an active selection or turns selection mode on.
 */
package app.search.adapter;

import android.view.View;

import com.dralatro.ui.screen.video.project.VideoProjectActivity;

import app.draft.DraftVideoRecord;

import items.AdItem;

import exceptions.MediaException;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final AdapterBase adapter;
    public final ItemViewHolder viewHolder;

    public ItemLongClickListener(AdapterBase adapterBase, ItemViewHolder itemViewHolder) {
        this.adapter = adapterBase;
        this.viewHolder = itemViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        DraftVideoRecord draftVideoRecord;
        int layoutPosition = this.viewHolder.getLayoutPosition();
        AdapterBase adapterBase = this.adapter;
        // If the adapter's context is not a VideoProjectActivity, this cast throws
        // ClassCastException.
        VideoProjectActivity videoProjectActivity = (VideoProjectActivity) adapterBase.context;
        int i = VideoProjectActivity.DEFAULT_MODE;
        try {
            // Lets the checked exception be caught below.
            if (false) {
                throw (MediaException) null;
            }
            // The item is looked up in the activity's adapter rather than this.adapter, at the
            // holder's layout position; an entry that is not an AdItem makes the cast throw.
            AdItem adItem = (AdItem) videoProjectActivity.getAdapter().getItem(layoutPosition);
            if (adItem != null) {
                Object obj = adItem.data;
                if (obj instanceof DraftVideoRecord) {
                    draftVideoRecord = (DraftVideoRecord) obj;
                } else {
                    draftVideoRecord = null;
                }
                // In selection mode, the row's draft, if any, is flagged dirty and the row is
                // redrawn. Outside selection mode, the press only starts selection mode and leaves
                // every draft unchanged.
                if (videoProjectActivity.getAdapter().selectionMode) {
                    if (draftVideoRecord != null) {
                            draftVideoRecord.dirty = true;
                    }
                    videoProjectActivity.getAdapter().notifyItemChanged(layoutPosition);
                } else {
                    videoProjectActivity.setSelectionMode(true);
                }
            }
        } catch (MediaException e) {
            e.printStackTrace();
        }
        // Returning true consumes the long press, even when the item is null.
        return true;
    }
}
