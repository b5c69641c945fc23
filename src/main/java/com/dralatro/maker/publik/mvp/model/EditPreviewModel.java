package com.dralatro.maker.publik.mvp.model;

import android.graphics.RectF;

import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.maker.publik.model.RCInfo;

import java.util.List;

/** The editor preview's bulk edits of its scenes. */
public class EditPreviewModel extends BaseModel {

    /**
     * Gives every scene's media the same turn, mirror and crop; the crop fractions are laid over
     * each media's own size.
     */
    public void fixAllMediaRC(RCInfo info, List<Scene> scenes) {
        if (info == null || scenes == null) {
            return;
        }
        for (Scene scene : scenes) {
            for (MediaObject media : scene.getAllMedia()) {
                media.setShowAngle(info.angle);
                media.setFlipType(info.flipType);
                RectF crop = info.cropRatio;
                if (crop != null && !crop.isEmpty()) {
                    media.setClipRectF(new RectF(crop.left * media.getWidth(), crop.top * media.getHeight(),
                            crop.right * media.getWidth(), crop.bottom * media.getHeight()));
                } else {
                    media.setClipRectF(new RectF());
                }
                media.refresh();
            }
        }
    }
}
