/*
 * Looks up a CropRatio preset by its index field: it builds the full preset list for the activity,
 * scans each AdItem's data for a CropRatio with a matching index, and falls back to the first
 * item's CropRatio.
 */
package app.clip;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import items.AdItem;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ClipFinder {

    // Returns the preset with the given index, or the first preset if none matches
    public static final CropRatio findRatio(BaseActivity baseActivity, int idx) {
        CropRatio.Companion.getClass();
        ArrayList allCropRatios = CropRatio.CropRatioPresets.createAllCropRatios(baseActivity);
        Iterator iterator = allCropRatios.iterator();
        iterator.getClass();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            next.getClass();
            AdItem adItem = (AdItem) next;
            Object object = adItem.data;
            // Items whose data is not a CropRatio are skipped rather than cast.
            if (!(object instanceof CropRatio)) {
                object = null;
            }
            CropRatio cropRatio = (CropRatio) object;
            if (cropRatio != null) {
                if (cropRatio.index == idx) {
                    return cropRatio;
                }
            }

        }
        // The fallback needs a non-empty list whose first item holds a CropRatio; otherwise get(0)
        // or getClass() throws.
        AdItem adItem = (AdItem) allCropRatios.get(0);
        Object object = adItem.data;
        if (!(object instanceof CropRatio)) {
            object = null;
        }
        object.getClass();
        return (CropRatio) object;
    }
}
