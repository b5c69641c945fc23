package app.layers;

import app.background.Background;

/**
 * Maps each PickerMode ordinal to a case number from 1 to 5; an unmapped ordinal keeps 0.
 */
public abstract class PickerModeMap {
    public static final int[] $SwitchMap$app$background$Background$PickerMode;

    static {
        int[] iArr = new int[Background.PickerMode.values().length];
        // A constant missing from the runtime enum throws NoSuchFieldError; catching it lets the
        // remaining entries still be filled.
        try {
            iArr[Background.PickerMode.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Background.PickerMode.COLOR.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[Background.PickerMode.PATTERN.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[Background.PickerMode.GRADIENT.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[Background.PickerMode.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$app$background$Background$PickerMode = iArr;
    }
}
