package app.media4;

import android.graphics.PointF;
import android.graphics.Rect;

import com.core.models.MediaObject;
import com.alvaza.internal.editor.modal.ImageObject;

/**
 * VideoRenderHelper's point mapping and blend step under the name the animation builders call them by.
 */
public final class ColorEffectExtractor {
    private ColorEffectExtractor() {
    }

    public static PointF mapPointToRect(PointF point, Rect bounds) {
        return VideoRenderHelper.mapPointToRect(point, bounds);
    }

    public static void applyBlendAndAlpha(MediaObject editMedia, ImageObject targetObj) {
        VideoRenderHelper.applyBlendAndAlpha(editMedia, targetObj);
    }
}
