/*
 * Adds or removes a caption on the activity's virtual video. Either call then runs prepareEnhance
 * on the preview, so both operations end with the same preview refresh step.
 */
package app.editor;

import com.core.models.caption.CaptionLiteObject;
import com.dralatro.ve.activity.VideoEditActivity;

/**
 * Add and remove captions.
 */
public final class CaptionActions {

    public final VideoEditActivity activity;

    public CaptionActions(VideoEditActivity activity) {
        this.activity = activity;
    }

    public final void addCaption(CaptionLiteObject caption) {
        activity.virtualVideo.showCaption(caption);
        activity.getPreviewHolder().epvPreview.prepareEnhance();
    }

    public final void removeCaption(CaptionLiteObject caption) {
        activity.virtualVideo.removeCaption(caption);
        activity.getPreviewHolder().epvPreview.prepareEnhance();
    }
}
