/*
 * Adds no logic of its own: every argument goes through unchanged, so any change to how media and
 * its two animation objects shape an image belongs in SceneLayoutHelper.
 */
package app.media4;

import android.graphics.Rect;

import com.core.models.AnimationObject;
import com.core.models.MediaObject;
import com.alvaza.internal.editor.modal.ImageObject;

/**
 * SceneLayoutHelper.applyMediaToImage under the name SceneTimelineBuilder calls it by.
 */
public final class KeyframeImageHelper {
    /**
     * Private and empty, so the class only serves its static method.
     */
    private KeyframeImageHelper() {
    }

    public static void applyMediaToImage(boolean visual, ImageObject imageObject, MediaObject mediaObject,
                                         AnimationObject first, AnimationObject second, Rect sceneRect) {
        SceneLayoutHelper.applyMediaToImage(visual, imageObject, mediaObject, first, second, sceneRect);
    }
}
