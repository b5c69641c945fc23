package ratio;

import android.content.Context;

import app.clip.CropRatio;
import items.AdItem;

/**
 * The crop ratio preset of a crop mode: the mode is the preset's index (0 original, 1 free, 2 1:1,
 * -2 9:16, -1 16:9 …).
 */
public final class RatioHelper {

    private RatioHelper() {
    }

    /** The preset whose index is mode, or null when there is none. */
    public static CropRatio getRatioSwitch(Context context, int mode) {
        for (Object item : CropRatio.CropRatioPresets.createAllCropRatios(context)) {
            Object data = ((AdItem) item).data;
            if (data instanceof CropRatio && ((CropRatio) data).index == mode) {
                return (CropRatio) data;
            }
        }
        return null;
    }
}
