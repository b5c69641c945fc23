/*
 * Builds a lookup from each BgType ordinal to a small case number: IMAGE to 1, COLOR 2, PATTERN 3,
 * GRADIENT 4 and NONE 5, with any other slot left at 0. Each store sits in its own try that
 * catches NoSuchFieldError, so a constant missing at run time leaves its slot at 0 instead of
 * failing class loading.
 */
package app.layers;

import app.image.BackgroundComponent;

public abstract class PickerModeMap {
    public static final int[] $SwitchMap$app$background$Background$PickerMode;

    static {
        int[] iArr = new int[BackgroundComponent.BgType.values().length];
        try {
            iArr[BackgroundComponent.BgType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[BackgroundComponent.BgType.COLOR.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[BackgroundComponent.BgType.PATTERN.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[BackgroundComponent.BgType.GRADIENT.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[BackgroundComponent.BgType.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$app$background$Background$PickerMode = iArr;
    }
}
