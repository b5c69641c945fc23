/*
 * Clears the premium state of one list item and asks its RecyclerView adapter to redraw that row.
 * The type decides whether item is treated as a MediaItem (0) or a PhotoTemplateInfoItem (any
 * other value). A failure from notifyItemChanged is logged under the GENERAL category and reported
 * to Analytics, and run() then returns normally instead of throwing.
 */
package app.ads.grid;

import androidx.recyclerview.widget.RecyclerView;

import video.api.MediaItem;

import app.photo.PhotoTemplateInfoItem;

import logging.Logger2;

import analytics.Analytics;

/**
 * Type 0 expects item to be a MediaItem and any other type a PhotoTemplateInfoItem; a
 * mismatch throws ClassCastException outside the try blocks.
 */
public final class NotifyItemRunnable implements Runnable {
    public final MediaListAdapter adapter;
    public final Object item;
    public final int position;
    public final int type;

    /**
     * Arguments come in the order position, type, item, adapter, which differs from the field
     * order.
     */
    public NotifyItemRunnable(int position, int type, Object item, MediaListAdapter adapter) {
        this.type = type;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        int type = this.type;
        RecyclerView.Adapter adapter = this.adapter;
        int position = this.position;
        MediaItem mediaItem = null;
        Object item = this.item;
        // Clears the premium state of the item, then refreshes its row
        switch (type) {
            case 0:
                mediaItem = (MediaItem) item;
                // The flag is cleared before notifying so the rebound row reads the new state.
                mediaItem.resetPremium();
                // RecyclerView throws IllegalStateException when notified during layout or
                // scrolling; catching here keeps such a failure from reaching whoever runs this.
                try {
                    adapter.notifyItemChanged(position);
                    return;
                } catch (Exception e) {
                    Logger2.forCategory("GENERAL").error(e);
                    Exception exc = e;
                    Analytics.logError(Analytics.instance, exc);
                    exc.getMessage();
                    StackTraceElement[] stackTrace = e.getStackTrace();
                    for (StackTraceElement element : stackTrace) {
                        String.valueOf(element);
                    }
                    return;
                }
            default:
                PhotoTemplateInfoItem photoTemplateInfoItem = (PhotoTemplateInfoItem) item;
                photoTemplateInfoItem.clearPremium();
                try {
                    // Handled as in the type 0 branch: errors are logged and reported, then
                    // swallowed.
                    adapter.notifyItemChanged(position);
                    return;
                } catch (Exception e) {
                    Logger2.forCategory("GENERAL").error(e);
                    Exception exc = e;
                    Analytics.logError(Analytics.instance, exc);
                    exc.getMessage();
                    StackTraceElement[] stackTrace = e.getStackTrace();
                    for (StackTraceElement element : stackTrace) {
                        String.valueOf(element);
                    }
                    return;
                }
        }
    }
}
