/*
 * Holds process-wide static lookups: one shared identity Matrix, and a map from EffectType to the
 * object that produces that effect. The map is filled with four entries when the class first
 * loads.
 */
package app.media4;

import android.graphics.Matrix;

import com.core.models.EffectType;

import java.util.HashMap;

public class EffectRegistry {

    public static final Matrix identityMatrix = new Matrix();
    public static final HashMap effectsByType = new HashMap();

    static {
        effectsByType.put(EffectType.AWAKENE, new EffectsGenerator());
        effectsByType.put(EffectType.HEARTBEAT, new MoveAnimationProvider());
        effectsByType.put(EffectType.TREMBLE, new TrembleEffect());
        effectsByType.put(EffectType.SPOTLIGHT, new SpotlightEffect());
    }
}
