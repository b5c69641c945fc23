/*
 * Builds one timed effect for each requested range. It uses the filter config's id and built
 * parameters when a config was given, else the bare effectId. Mode 1 marks the effect reversed;
 * any other mode keeps it forward and aims it at the media object's visual when there is one.
 */
package app.media4;

import com.core.models.MediaObject;
import com.core.models.VisualFilterConfig;
import com.core.models.internal.EffectDescriptor;
import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;

public class FilterEffects implements EffectSegmenter {

    public final int mode;
    public final MediaObject mediaObject;
    public final int effectId;
    public final VisualFilterConfig filterConfig;

    public FilterEffects(int effectId, VisualFilterConfig filterConfig, int mode, MediaObject mediaObject) {
        this.effectId = effectId;
        this.filterConfig = filterConfig;
        this.mode = mode;
        this.mediaObject = mediaObject;
    }

    @Override
    public final ArrayList segment(float startTime, float endTime, EffectDescriptor descriptor) {
        ArrayList arrayList = new ArrayList();
        AnimationEffects effects;
        if (filterConfig != null) {
            // Start and end become ms by truncation: 1.25 and 3.0 s give 1250 and 3000.
            effects = new AnimationEffects(filterConfig.getId(), filterConfig.build(), (int) (startTime * 1000.0f), (int) (endTime * 1000.0f));
        } else {
            effects = new AnimationEffects(this.effectId, (int) (startTime * 1000.0f), (int) (endTime * 1000.0f));
        }
        if (this.mode == 1) {
            effects.setReverse(true);
        } else {
            effects.setReverse(false);
            // A null media object or a missing visual leaves the effect without a target.
            if (mediaObject != null && mediaObject.getInternalObj().getVisual() != null) {
                effects.setTarget((VisualM) mediaObject.getInternalObj().getVisual());
            }
        }
        arrayList.add(effects);
        return arrayList;
    }

}
