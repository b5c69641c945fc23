/*
 * Acts as the one shared encoder for zzgn records under the event name inferenceCommonLogEvent.
 * When the class loads, the static block chains descriptor calls: the descriptor returned by each
 * MlKitLogger.PathBuilder.newDescriptor call is passed into the next one, adding options and then
 * imageInfo. The last descriptor goes to registerDescriptor. The private constructor leaves
 * INSTANCE as the only object.
 */
package app.inference.logging;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzgn;
import app.runner.MlKitLogger;

public final class BannerAdManager implements InferenceEventLog.EventEncoder {

    public static final BannerAdManager INSTANCE = new BannerAdManager();

    // Builds the field descriptors with their tags 1 to 3.
    static {
        InferenceEventLog.EventCatalog.EventDescriptor descriptor = new InferenceEventLog.EventCatalog.EventDescriptor("inferenceCommonLogEvent");
        zzae firstTag = new zzae();
        // A new zzae is made for each step, so each call keeps its own number.
        firstTag.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = 1;
        InferenceEventLog.EventCatalog.EventDescriptor optionsDescriptor = MlKitLogger.PathBuilder.newDescriptor(firstTag,
                descriptor, "options");
        zzae secondTag = new zzae();
        secondTag.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = 2;
        InferenceEventLog.EventCatalog.EventDescriptor imageInfoDescriptor = MlKitLogger.PathBuilder.newDescriptor(secondTag,
                optionsDescriptor, "imageInfo");
        zzae thirdTag = new zzae();
        thirdTag.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = 3;
        MlKitLogger.PathBuilder.registerDescriptor(thirdTag,
                imageInfoDescriptor);
    }

    private BannerAdManager() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Both casts throw ClassCastException unless the caller passes a zzgn and an EventSink.
        zzgn zzgn = (zzgn) obj;
        InferenceEventLog.EventSink eventSink = (InferenceEventLog.EventSink) obj2;
        throw null;
    }
}
