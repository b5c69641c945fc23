/*
 * Maps MethodType ordinals to case numbers 1 to 7 in a static table filled once on class
 * initialization, so switch code can index by ordinal and branch on the int; slots never written
 * stay 0.
 */
package app.config2;

import app.message.util.MessageMethod.MethodType;

public abstract class BaseImageItem {
    // Ordinal lookup table used by switches over MethodType
    public static final int[] $SwitchMap$app$message$util$MessageMethod$MethodType;

    static {
        // One slot per constant, taken from values().length, keeps every ordinal lookup in range.
        int[] switchMap = new int[MethodType.values().length];
        $SwitchMap$app$message$util$MessageMethod$MethodType = switchMap;
        try {
            // If this constant is absent when the code runs, the caught NoSuchFieldError skips the
            // store and the slot stays 0, so initialization still completes.
            switchMap[MethodType.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$message$util$MessageMethod$MethodType[MethodType.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$app$message$util$MessageMethod$MethodType[MethodType.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$app$message$util$MessageMethod$MethodType[MethodType.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$app$message$util$MessageMethod$MethodType[MethodType.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$app$message$util$MessageMethod$MethodType[MethodType.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$app$message$util$MessageMethod$MethodType[MethodType.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
