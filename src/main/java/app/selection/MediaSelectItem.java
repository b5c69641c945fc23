package app.selection;

import com.core.models.MediaObject;

/**
 * One slot of the media picker's selected strip: the picked media, or null while the slot (a
 * template's media place) is still empty.
 */
public final class MediaSelectItem {
    public MediaObject media;

    public MediaSelectItem(MediaObject media) {
        this.media = media;
    }
}
