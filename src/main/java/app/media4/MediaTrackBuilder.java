/*
 * Each call passes straight to the MediaLayoutHelper method of the same name, with the arguments
 * in the same order and the result handed back as is. Nothing is stored between calls, so the
 * order in which the four methods run is set by the caller and the helper, not here.
 */
package app.media4;

import android.content.Context;
import android.graphics.Rect;

import com.core.models.AnimationGroup;
import com.core.models.AnimationObject;
import com.core.models.MediaObject;
import com.core.models.PermutationMode;
import com.core.models.internal.SceneCallback;
import com.core.models.internal.animation.IndexedRect;
import com.alvaza.internal.editor.modal.ImageObject;

import java.util.ArrayList;

/**
 * The scene builder's track steps, under the name SceneTimelineBuilder calls them by; the work is
 * MediaLayoutHelper's.
 */
public final class MediaTrackBuilder {
    private MediaTrackBuilder() {
    }

    /**
     * Both rects and the two trim values pass through untouched, so their units and meaning are
     * the helper's; the returned IndexedRect is the helper's own.
     */
    public static IndexedRect buildImageTrack(Context context, ArrayList media, PermutationMode arrangeMode, MediaObject unit,
                                              int trimStartTime, int trimEndTime, boolean notHasEffect, boolean needShowRectChange,
                                              Rect displayRect, Rect clipRect) {
        return MediaLayoutHelper.buildImageTrack(context, media, arrangeMode, unit, trimStartTime, trimEndTime, notHasEffect,
                needShowRectChange, displayRect, clipRect);
    }

    /**
     * Unlike the image variant, this one also takes a second media list, an isOldVersion flag in
     * place of needShowRectChange, and a SceneCallback, all forwarded as given.
     */
    public static IndexedRect buildVideoTrack(Context context, ArrayList media, ArrayList mixMedia, PermutationMode arrangeMode,
                                              MediaObject unit, int trimStartTime, int trimEndTime, boolean notHasEffect,
                                              boolean isOldVersion, Rect displayRect, Rect clipRect, SceneCallback cb) {
        return MediaLayoutHelper.buildVideoTrack(context, media, mixMedia, arrangeMode, unit, trimStartTime, trimEndTime,
                notHasEffect, isOldVersion, displayRect, clipRect, cb);
    }

    /**
     * The boolean comes back from the helper unchanged; this class gives it no meaning of its own.
     */
    public static boolean applyAnimationTiming(ImageObject itemUnit, MediaObject unit, AnimationGroup group,
                                               AnimationObject firstItem, AnimationObject lastItem, boolean isCropMain) {
        return MediaLayoutHelper.applyAnimationTiming(itemUnit, unit, group, firstItem, lastItem, isCropMain);
    }

    /**
     * Takes one layout rect rather than a display and clip pair, and returns nothing.
     */
    public static void applyAnimationKeyframes(ImageObject itemUnit, MediaObject unit, AnimationGroup group, Rect layoutRect) {
        MediaLayoutHelper.applyAnimationKeyframes(itemUnit, unit, group, layoutRect);
    }
}
