/*
 * Builds a lookup table from LoadState ordinals to case numbers 1 to 4 once at class load, so a
 * switch over LoadState can branch on stable integers.
 */
package app.download6;

import data.state.LoadState;

/**
 * Maps each {@link LoadState} constant to its switch case index.
 */
public abstract class AdLoadStateMap {
    public static final int[] $SwitchMap$AdLoadStatus$State;

    static {
        // Sized by the runtime enum, so slots without a match stay 0, which no case uses.
        int[] map = new int[LoadState.values().length];
        try {
            // Each NoSuchFieldError catch lets loading continue if that constant is absent at
            // runtime.
            map[LoadState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LoadState.NO_INTERNET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LoadState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[LoadState.NODATA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$AdLoadStatus$State = map;
    }
}
