/*
 * Controller for an animation-effects visual, created from an id and effect parameters.
 */
package com.alvaza.recorder.modal;

import com.core.models.VisualFilterConfig;
import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.recorder.RecorderPreviewUtil;

import java.util.List;

public class AnimationController extends VisualLayerCtrl {

    public AnimationController(VisualM visual, RecorderPreviewUtil preview) {
        super(visual, preview);
    }

    /**
     * Builds the AnimationEffects visual and wraps it with the given preview.
     */
    public static AnimationController create(int id, VisualM.EffectParams type,
                                             RecorderPreviewUtil preview) {
        return new AnimationController(new AnimationEffects(id, type), preview);
    }

    /**
     * Returns this as an AnimationController so chained calls keep the subtype.
     */
    @Override
    public AnimationController setFilters(List<VisualFilterConfig> filters) {
        return (AnimationController) super.setFilters(filters);
    }

}
