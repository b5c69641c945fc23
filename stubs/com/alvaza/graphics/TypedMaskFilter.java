package com.alvaza.graphics;

import com.alvaza.internal.editor.modal.VisualM;

/**
 * Stand-in for the video engine's typed mask filter (the engine's native renderer is not served):
 * an engine effect type with its parameters, such as the chroma key.
 */
public class TypedMaskFilter extends MaskFilter {
    public final int type;
    public final VisualM.EffectParams params;

    public TypedMaskFilter(int type) {
        this(type, null);
    }

    public TypedMaskFilter(int type, VisualM.EffectParams params) {
        this.type = type;
        this.params = params;
    }
}
