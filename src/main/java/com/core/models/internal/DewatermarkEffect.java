/*
 * Wraps an animated image used to remove a watermark over a time range. It builds a blend visual
 * whose filter depends on the blur or non-blur type, at a given default strength. The image, its
 * group and the blend visual are owned here and freed together by release.
 */
package com.core.models.internal;

import com.core.models.DewatermarkObject;
import com.core.models.VisualFilterConfig;
import com.alvaza.internal.editor.modal.BlendVisualM;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.SEO;

public class DewatermarkEffect {
    private float defaultValue = .5f;
    /**
     * Marked transient, with animatedImage, so serialization that honors the keyword skips these
     * live engine objects.
     */
    private transient MGroup group;
    private int startPos, endPos;
    private DewatermarkObject.Type type;
    private BlendVisualM blendVisual;
    private transient SEO animatedImage;

    public SEO getAnimatedImage() {
        return animatedImage;
    }


    public DewatermarkEffect(SEO animatedImage, int start, int end
            , DewatermarkObject.Type type, float defaultValue
    ) {
        this.animatedImage = animatedImage;
        // The image gets a span that starts at 0 and has the range's length: a range of 2000 to
        // 5000 gives an image span of 0 to 3000. The blend visual carries the absolute position.
        // The image must not be null.
        animatedImage.setOffset(0, end - start);
        group = new MGroup(this.animatedImage);
        this.startPos = start;
        this.endPos = end;
        this.defaultValue = defaultValue;
        this.type = type;
    }


    public void release() {

        // Each part is null-checked, so release can be called more than once. The group and the
        // blend visual are also set to null.
        if (group != null) {
            group.recycle();
            group = null;
        }
        if (animatedImage != null) {
            animatedImage.release();
        }
        if (blendVisual != null) {
            blendVisual.release();
            blendVisual = null;
        }

    }


    /**
     * Each call builds a new blend visual over the group and stores it in the field, replacing any
     * earlier one. Only the latest one is released by release.
     */
    public BlendVisualM createBlendVisual() {
        // Filter id depends on the dewatermark type
        VisualFilterConfig filterConfig = new VisualFilterConfig(
                type == DewatermarkObject.Type.blur ? 65548
                        :
                        65554);
        filterConfig.setDefaultValue(defaultValue);
        blendVisual = new BlendVisualM(4,
                group);
        // Places the blend on the original start and end positions, not on the zero-based span
        // given to the image.
        blendVisual.setOffset(startPos, endPos);
        blendVisual.setMixProperty(filterConfig.getId(), filterConfig.build());
        return blendVisual;
    }


    public BlendVisualM getBlendVisual() {
        return blendVisual;
    }


    private DewatermarkEffect() {

    }
}
