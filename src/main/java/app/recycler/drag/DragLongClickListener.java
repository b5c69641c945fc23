/*
 * Long-pressing a row in the layer list selects the matching sticker on the poster editor's canvas
 * and then starts a drag on that row. The row's adapter position is read from the held view holder
 * and is also used as the index into the sticker layout's element list. The activity, its binding
 * and the touch-helper callback all come from the host's banner host. Nothing happens when the
 * banner host is missing, and no drag starts when the recycler view or the holder at that position
 * cannot be found.
 */
package app.recycler.drag;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.poster.editor.BannerHost;
import app.trash.swipe.TrashSwipeCallback;
import app.ui.binding.PosterEditBinding;
import animation.transform.StickerItem;

import com.dralatro.sticker.container.StickerLayout;
import com.dralatro.ui.base.activity.BindingActivity;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

public final class DragLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.ViewHolder viewHolder;

    public final EditorHost host;

    public DragLongClickListener(RecyclerView.ViewHolder viewHolder, EditorHost host) {
        this.viewHolder = viewHolder;
        this.host = host;
    }

    @Override
    public final boolean onLongClick(View view) {
        BannerHost bannerHost;
        int defaultValue = EditorHost.defaultValue;
        // A holder that is unbound or pending removal reports NO_POSITION, so the listener bails
        // out before any selection or drag is attempted.
        int position = viewHolder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return false;
        bannerHost = host.bannerHost;
        if (bannerHost != null) {
            BindingActivity activity = (PosterEditorActivity) bannerHost.activity;
            TrashSwipeCallback swipeCallback = (TrashSwipeCallback) bannerHost.swipeCallback;
            PosterEditorActivity.Companion companion = PosterEditorActivity.Companion;
            ((PosterEditBinding) activity.getBinding()).stickerLayout.clearSelection();
            // Select the long-pressed element before the drag starts
            StickerLayout stickerLayout = ((PosterEditBinding) activity.getBinding()).stickerLayout;
            // The canvas is refreshed only when selectElement returns true, so selecting an
            // already selected element causes no redraw.
            if (stickerLayout.selectElement((StickerItem) stickerLayout.getElementList().get(position))) {
                stickerLayout.refresh();
            }
            RecyclerView recyclerView = swipeCallback.recyclerView;
            if (recyclerView != null) {
                // The holder is looked up again by position and may be null when that row is not
                // currently laid out.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    swipeCallback.itemTouchHelper.startDrag(holder);
                }
            }
        }
        // False is returned on every path, so the long click is never reported as consumed.
        return false;
    }
}
