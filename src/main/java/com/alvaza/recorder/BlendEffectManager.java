package com.alvaza.recorder;

import com.core.models.BlendEffectObject;
import com.alvaza.recorder.api.RecorderBlendEffectCtrl;

public class BlendEffectManager extends ObjectManager<BlendEffectObject, BlendEffectObjectEx, RecorderBlendEffectCtrl> {
    public BlendEffectManager(RecorderPreviewUtil previewUtil) {
        super(previewUtil);
    }

    /**
     * Wraps each blend effect in a BlendEffectObjectEx that owns its own playback layer.
     */
    @Override
    public RecorderBlendEffectCtrl create(BlendEffectObject object) {
        return new BlendEffectObjectEx(previewUtil, object);
    }

    /**
     * Returns the result of remove() for the object rather than only checking for it.
     */
    public boolean isEffectObjectAdded(BlendEffectObject editorEffectInfo) {
        return remove(editorEffectInfo);
    }

    @Override
    public RecorderBlendEffectCtrl obtain(BlendEffectObject effectObject) {
        return super.obtain(effectObject);
    }

    public boolean clearAll() {
        return removeAll();
    }

}
