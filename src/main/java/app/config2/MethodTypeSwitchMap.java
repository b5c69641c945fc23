/*
 * Holds a static lookup, filled once at class initialization, from MethodType ordinals to the case
 * numbers 1 through 7 that switch code branches on; any ordinal left unset reads as 0.
 */
package app.config2;

import app.message.util.MessageMethod.MethodType;

public abstract class MethodTypeSwitchMap {
    // Ordinal lookup table used by switches over MethodType
    public static final int[] $SwitchMap$app$message$util$MessageMethod$MethodType;

    static {
        // Allocated with one slot per MethodType constant, so every ordinal is a valid index.
        int[] switchMap = new int[MethodType.values().length];
        $SwitchMap$app$message$util$MessageMethod$MethodType = switchMap;
        try {
            // Each store sits in its own try block: a NoSuchFieldError for a missing constant
            // leaves just that slot 0 and lets the remaining six assignments proceed.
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
