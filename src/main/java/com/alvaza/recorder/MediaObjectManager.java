/*
 * Manages media-object controllers through RecorderControllerGroup. obtain records the audio-mix
 * choice so that create can pass it to each new MediaObjectEx.
 */
package com.alvaza.recorder;

import com.core.models.MediaObject;
import com.alvaza.recorder.api.RecorderMediaObjectCtrl;

public class MediaObjectManager extends RecorderControllerGroup<MediaObject, MediaObjectEx, RecorderMediaObjectCtrl> {
    private boolean enabled;

    public MediaObjectManager(RecorderPreviewUtil previewUtil) {
        super(previewUtil);

    }

    @Override
    public RecorderMediaObjectCtrl create(MediaObject object) {
        return new MediaObjectEx(previewUtil, object, enabled);
    }

    public boolean isMediaObjectAdded(MediaObject mediaObject) {
        return remove(mediaObject);
    }

    public RecorderMediaObjectCtrl obtain(MediaObject media, boolean mixAudio) {
        // enabled stays set after the call and is read by create, so it must be assigned before
        // getOrCreate.
        this.enabled = mixAudio;
        return getOrCreate(media);
    }

    public boolean clear() {
        return removeAll();
    }

}
