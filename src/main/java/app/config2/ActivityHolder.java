/*
 * Fills a static int table, at class initialization, that maps each listed MethodType ordinal to a
 * fixed case number 1 through 7, letting switches branch on an int; unlisted ordinals read 0.
 */
package app.config2;

import app.message.util.MessageMethod.MethodType;

public abstract class ActivityHolder {
    // Ordinal lookup table used by switches over MethodType
    public static final int[] $SwitchMap$app$message$util$MessageMethod$MethodType;

    static {
        int[] switchMap = new int[MethodType.values().length];
        // The local and the field name one array, so the writes below, through either name, fill
        // the same published table.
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
            // SET_MEMOIZED_IS_INITIALIZED gets the highest number, 7; each entry has its own try
            // block, so one missing constant does not stop the entries before or after it.
            $SwitchMap$app$message$util$MessageMethod$MethodType[MethodType.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
