/*
 * Builds a table from AssetDataMediaType ordinals to the case numbers 1 to 3, which switch
 * statements on that enum look up.
 */
package app.ads7;

import com.dralatro.ve.ip.model.AssetDataMediaType;

public abstract class MediaTypeSwitchMap {

    public static final int[] $SwitchMap$com$vido$ve$ip$model$AssetDataMediaType;

    static {
        // Sized by the runtime enum, so every ordinal has a slot; constants not set below keep 0,
        // matching no case.
        int[] iArr = new int[AssetDataMediaType.values().length];
        // Each assignment is guarded on its own, so a constant absent at runtime skips only its
        // entry.
        try {
            iArr[AssetDataMediaType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AssetDataMediaType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[AssetDataMediaType.BOTH.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$vido$ve$ip$model$AssetDataMediaType = iArr;
    }
}
