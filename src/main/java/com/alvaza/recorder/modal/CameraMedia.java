/*
 * Describes the camera feed as a video media object whose index, base width and kind come from a
 * beauty-filter layer. attach hands that layer's group visual to a fragment, tags the group with
 * the layer's ref id and computes the crop. refresh repeats the parameter copy and the crop after
 * the beauty layer changes. The crop is computed only while a layer is attached, and clearLayer
 * turns that off.
 */
package com.alvaza.recorder.modal;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import ae.quarevex.BitmapUtils2;

import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.core.models.internal.AEFragmentEntry;
import com.core.models.internal.LayerInfoImpl;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.recorder.RecorderCoreImpl;

public class CameraMedia extends MediaObject {
    private VisualLayerCtrl.BeautyFilterCtrl beautyCtrl;
    private LayerInfoImpl layer;

    public CameraMedia(VisualLayerCtrl.BeautyFilterCtrl beautyCtrl) {
        applyMediaObjectParams(MediaType.MEDIA_VIDEO_TYPE,
                Float.MAX_VALUE, beautyCtrl.getIndex(),
                beautyCtrl.getBaseWidth(), beautyCtrl.getKind());
        this.beautyCtrl = beautyCtrl;
    }

    /**
     * Runs only when the angle is not a multiple of 180; it rotates by 360 minus the angle, then
     * translates back into positive coordinates. Example: angle 90 rotates by 270, mapping (x, y)
     * to (y, heightInternal - x), so (0, 0, 10, 20) becomes (0, heightInternal - 10, 20,
     * heightInternal), with width and height swapped.
     */
    private void applyRotation(Rect clipRect) {
        getOriginalAngle();
        if (getOriginalAngle() % 180 != 0) {
            Matrix matrix = new Matrix();
            int rotation = 360 - getOriginalAngle();
            matrix.preRotate(rotation);
            if (rotation == 270) {
                matrix.postTranslate(0, getHeightInternal());
            } else {
                matrix.postTranslate(getWidthInternal(), 0);
            }
            RectF rf = new RectF(clipRect);
            matrix.mapRect(rf);
            rf.round(clipRect);
            String.format("applyActualRect  clip:%s,size internal(%d,%d)",
                    clipRect, getWidthInternal(), getHeightInternal());
        }
    }

    /**
     * Uses the media's clip rect truncated to ints when it is set, or else a rect fitted to the
     * layer's aspect ratio by alignRectTo16. Either rect is rotated and sent as the beauty layer's
     * crop rect. At 0 or 180 degrees the show rect is also reset to the full configured video
     * size.
     */
    private void fixClipRect() {
        if (layer != null) {
            Rect clipRect;
            if (getClipRectF() != null
                    && !getClipRectF().isEmpty()) {
                clipRect = new Rect((int) getClipRectF().left,
                        (int) getClipRectF().top,
                        (int) getClipRectF().right,
                        (int) getClipRectF().bottom);
                applyRotation(clipRect);
                beautyCtrl.setCropRect(clipRect);
            } else {
                clipRect = new Rect();
                BitmapUtils2.alignRectTo16(layer.getAspectRatio(),
                        getWidth(), getHeight(), clipRect, false);
                String.format("fixClipRect , layer aspect:%f,size(%d,%d),clip:%s",
                        new Object[]{layer.getAspectRatio(), getWidth(),
                                getHeight(), clipRect.toString()});
                applyRotation(clipRect);
                beautyCtrl.setCropRect(clipRect);
            }
            if (getOriginalAngle() % 180 == 0) {
                beautyCtrl.setCrop(new Rect(0, 0, RecorderCoreImpl.getInstance()
                        .getConfig().getVideoWidth(), RecorderCoreImpl.getInstance()
                        .getConfig().getVideoHeight()));
            }
        }
    }

    public synchronized void clearLayer() {
        this.layer = null;
    }


    /**
     * Does nothing unless the beauty layer belongs to a group that has a visual; in that case the
     * layer is not stored either.
     */
    public synchronized void attach(AEFragmentEntry fragment, LayerInfoImpl layer) {
        if (beautyCtrl.getGroup() != null) {
            MGroup group = (MGroup) beautyCtrl.getGroup().getVisual();
            if (group != null) {
                this.layer = layer;
                fragment.addMediaGroup(group);
                group.setExtra((Object) this.layer.getRefId());
                fixClipRect();
            }
        }
    }

    /**
     * Synchronized with attach and clearLayer, so the crop is computed against a layer that cannot
     * change mid-call.
     */
    public void refresh() {
        synchronized (this) {
            applyMediaObjectParams(MediaType.MEDIA_VIDEO_TYPE, Float.MAX_VALUE,
                    beautyCtrl.getIndex(), beautyCtrl.getBaseWidth(), beautyCtrl.getKind());
            fixClipRect();
        }
    }
}
