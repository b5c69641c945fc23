/*
 * Builds, once when the class loads, a table from each LoadState ordinal to a case number from 1
 * to 4 for switch statements; states not listed stay 0.
 */
package app.colorpicker.dialog;

import data.state.LoadState;

public abstract class LoadStateSwitchMap {
    // Maps each LoadState ordinal to the case number used by switch statements.
    public static final int[] $SwitchMap$status$LoadState;

    static {
        int[] ordinals = new int[LoadState.values().length];
        // Each entry has its own guard, so a LoadState constant that no longer exists raises
        // NoSuchFieldError for that entry only and the rest still fill in.
        try {
            ordinals[LoadState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LoadState.NO_INTERNET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LoadState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LoadState.NODATA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$status$LoadState = ordinals;
    }
}
