package app.media4;

import android.graphics.RectF;

import com.core.models.FlipType;
import com.core.models.MediaObject;
import com.alvaza.internal.editor.modal.VisualM;

/**
 * MediaVisualApplier's flip and media steps under the name the scene code calls them by.
 */
public final class MediaVisualUtils {
    private MediaVisualUtils() {
    }

    public static void applyFlip(VisualM visual, FlipType flipType) {
        MediaVisualApplier.applyFlip(visual, flipType);
    }

    public static void applyMediaObject(MediaObject mediaObject, int index, VisualM visual, RectF rect, boolean applyLayout) {
        MediaVisualApplier.applyMediaObject(mediaObject, index, visual, rect, applyLayout);
    }
}
