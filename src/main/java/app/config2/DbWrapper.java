/*
 * Sets up, during class initialization, a static array turning each listed MethodType constant's
 * ordinal into one of the case numbers 1 to 7 for int-based switching; other slots hold 0.
 */
package app.config2;

import app.message.util.MessageMethod.MethodType;

public abstract class DbWrapper {
    // Ordinal lookup table used by switches over MethodType
    public static final int[] $SwitchMap$app$message$util$MessageMethod$MethodType;

    static {
        // The length follows MethodType.values(), so any ordinal indexes the array without going
        // out of bounds.
        int[] switchMap = new int[MethodType.values().length];
        $SwitchMap$app$message$util$MessageMethod$MethodType = switchMap;
        try {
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
            // GET_DEFAULT_INSTANCE maps to 4; e.g. with ordinal 3 it would set slot 3 to 4, and a
            // NoSuchFieldError here would leave slot 3 at 0 while later entries still run.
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
