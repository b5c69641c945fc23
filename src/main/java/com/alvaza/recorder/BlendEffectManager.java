/*
 * Manages blend-effect controllers on the preview through RecorderControllerGroup, building a
 * BlendEffectObjectEx for each BlendEffectObject it is given.
 */
package com.alvaza.recorder;

import com.core.models.BlendEffectObject;
import com.alvaza.recorder.api.RecorderBlendEffectCtrl;

public class BlendEffectManager extends RecorderControllerGroup<BlendEffectObject, BlendEffectObjectEx, RecorderBlendEffectCtrl> {
    public BlendEffectManager(RecorderPreviewUtil previewUtil) {
        super(previewUtil);
    }

    @Override
    public RecorderBlendEffectCtrl create(BlendEffectObject object) {
        // The controller is the BlendEffectObjectEx itself, which sets up its own preview layer
        // when constructed.
        return new BlendEffectObjectEx(previewUtil, object);
    }

    public boolean isEffectObjectAdded(BlendEffectObject editorEffectInfo) {
        return remove(editorEffectInfo);
    }

    @Override
    public RecorderBlendEffectCtrl getOrCreate(BlendEffectObject effectObject) {
        return super.getOrCreate(effectObject);
    }

    public boolean clear() {
        return removeAll();
    }

}
