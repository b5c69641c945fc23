/*
 * Builds, once when the class is initialized, a table from each MethodType constant's ordinal to a
 * case number from 1 to 7, so a switch can use a plain int; any ordinal not set below keeps the
 * default 0.
 */
package app.config2;

import app.message.util.MessageMethod.MethodType;

public abstract class AbstractShape {
    // Ordinal lookup table used by switches over MethodType
    public static final int[] $SwitchMap$app$message$util$MessageMethod$MethodType;

    static {
        // Sizing by values().length makes every ordinal a valid index, even if MethodType gains
        // constants.
        int[] switchMap = new int[MethodType.values().length];
        $SwitchMap$app$message$util$MessageMethod$MethodType = switchMap;
        try {
            // A swallowed NoSuchFieldError leaves this slot at 0 instead of failing class
            // initialization; e.g. if NEW_MUTABLE_INSTANCE had ordinal 0, slot 0 would hold 1.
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
