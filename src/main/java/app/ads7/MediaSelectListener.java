/*
 * Callback pair reporting when a media item is clicked or deleted.
 */
package app.ads7;

import app.model.MediaModels.MediaItem;

public interface MediaSelectListener {
    void onItemClick(MediaItem mediaItem);
    void onItemDelete(MediaItem mediaItem);
}
