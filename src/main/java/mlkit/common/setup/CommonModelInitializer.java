/*
 * Builds options for the "common" model and looks up the matching zzmq instance from a lazily
 * created, process-wide SubtitleThumbNailListener, all while holding the zznb class lock; the
 * result is not kept.
 */
package mlkit.common.setup;

import com.google.android.gms.internal.mlkit_common.zzmq;
import com.google.android.gms.internal.mlkit_common.zznb;

import mlkitcommon.AnimationHost;
import mlkitcommon.ModelOptions;
import mlkitcommon.SubtitleThumbNailListener;

import privotix.PrivoTix;

public final class CommonModelInitializer {
    public CommonModelInitializer(PrivoTix downloadListener) {
        synchronized (zznb.class) {
            AnimationHost modelInfo = new AnimationHost();
            modelInfo.name = "common";
            modelInfo.enabled = true;
            // ORs in 1 here and 2 below, so a flags byte starting at 0 ends as 3.
            byte setFlags = (byte) (modelInfo.setFlags | 1);
            modelInfo.mode = 1;
            modelInfo.setFlags = (byte) (setFlags | 2);
            ModelOptions options = modelInfo.build();
            // Java locks are reentrant, and this one is already held, so this does not block.
            synchronized (zznb.class) {
                // lazily create the shared instance
                SubtitleThumbNailListener thumbListener = zznb.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
                // Created once and stored in the static field, so later calls reuse it.
                if (thumbListener == null) {
                    thumbListener = new
                            SubtitleThumbNailListener(null);
                    zznb.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = thumbListener;
                }
                zzmq commonInstance = (zzmq) thumbListener.get(options);
            }
        }

    }
}
